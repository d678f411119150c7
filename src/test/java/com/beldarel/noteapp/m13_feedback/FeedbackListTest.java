/*
 * Checks 我的反馈. Feedback sent through CloudApi appears in the list with its images. A second
 * feedback appears after a pull-to-refresh is started from code. Opening the first feedback shows
 * its text and two images, and, with no reply yet, the no-reply area. A sent image cannot be
 * removed, but tapping it opens a preview.
 */
package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.CloudApi;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.user.UserInfo;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的反馈: the user's feedback from the server, pull-to-refresh, the detail of one. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListTest {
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
    public void listShowsFeedbackRefreshesAndOpensItsDetail() throws Exception {
        UserInfo user = app.login("13800000003");
        // The image field is a JSON object that maps positions to file names, so this feedback
        // carries two images.
        app.await(cb -> CloudApi.feedback(user.getToken(), 1, "第一条反馈", "{\"0\":\"IMAGE-a.png\",\"1\":\"IMAGE-b.png\"}", cb));
        app.openFeedback();
        app.tap("我的反馈");
        FeedbackListActivity list = (FeedbackListActivity) app.front;
        app.until(() -> app.shown("第一条反馈") != null);
        View row = list.binding.feedbackList.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rvFeedbackImages).getVisibility());
        // The row's image grid has one cell for each entry in the image map.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rvFeedbackImages)).getAdapter().getItemCount());

        app.await(cb -> CloudApi.feedback(user.getToken(), 2, "第二条反馈", "", cb));
        // 5000 ms of the app's clock pass before the refresh starts.
        app.run(5000);
        // autoRefresh starts the pull-to-refresh from code, with no drag gesture.
        list.binding.refreshLayout.autoRefresh();
        app.until(() -> app.shown("第二条反馈") != null);
        assertNotNull(app.shown("第二条反馈"));

        app.tap("第一条反馈");
        FeedbackDetailActivity detail = (FeedbackDetailActivity) app.front;
        assertEquals("第一条反馈", detail.binding.viewFeedbackList.tvContent.getText().toString());
        // The customer reply area is hidden because this feedback has no reply yet.
        app.until(() -> detail.binding.clCustomerReplyArea.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.binding.clNoReplyArea.getVisibility());
        assertEquals(View.GONE, detail.binding.viewFeedbackList.tvCustomerServiceReplyHint.getVisibility());
        assertEquals(2, detail.binding.viewFeedbackList.rvFeedbackImages.getAdapter().getItemCount());
        // a sent image can't be removed
        assertEquals(View.GONE, detail.binding.viewFeedbackList.rvFeedbackImages.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());
        detail.binding.viewFeedbackList.rvFeedbackImages.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The preview popup is looked up by its class, since it contains no text to search for.
        assertTrue(app.until(() -> app.shown(ImageViewerPopupView.class) != null));
    }
}
