/*
 * Submits feedback as a logged-in user and reads it back from the server. The counter is checked
 * at empty, at too much text and at short text. The 遇到问题 chip sets the type, and the server list
 * must hold exactly one entry with type 1 and the sent text.
 */
package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.CloudApi;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 意见反馈: type chips, the 200-character content with its counter, 提交. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {
    private FeedbackScreens app;

    @Before
    public void start() throws Exception {
        app = new FeedbackScreens();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void chosenTypeAndTextReachTheServer() throws Exception {
        // login comes before openFeedback so the screen sees a user; as a guest 提交 would lead to
        // login instead, as FeedbackRulesTest shows.
        UserInfo user = app.login("13800000001");
        FeedbackActivity screen = app.openFeedback();
        assertEquals("0/200", screen.binding.tvContentCount.getText().toString());
        // 250 copies of one character leave the counter at 200/200, not 250/200, so the content
        // stops at 200 characters.
        screen.binding.edtContent.setText(new String(new char[250]).replace('\0', '长'));
        assertEquals("200/200", screen.binding.tvContentCount.getText().toString());

        app.tap("遇到问题");
        screen.binding.edtContent.setText("保存时闪退");
        assertEquals("5/200", screen.binding.tvContentCount.getText().toString());
        screen.binding.btnSubmit.performClick();
        // The success dialog only follows the server round trip, so until waits for it; its 好的
        // button closes the screen.
        app.until(() -> app.shown("反馈成功") != null);
        app.tap("好的");
        assertTrue(screen.isFinishing());

        // await turns the callback call into its response. The TypeToken subclass keeps the
        // List<FeedbackInfo> element type, which erasure would otherwise lose.
        List<FeedbackInfo> list = app.await(cb -> CloudApi.getFeedbackList(user.getToken(), cb))
                .getDataObject(new TypeToken<List<FeedbackInfo>>() {}.getType());
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getType());
        assertEquals("保存时闪退", list.get(0).getContent());
    }
}
