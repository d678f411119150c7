/*
 * Logs in, posts feedback through the API, and unlocks the admin console by tapping the feedback
 * title twenty times and entering the server's admin password. After the console is rebuilt, the
 * replied page is checked to still hold nothing. A staff reply is then submitted from the detail
 * screen, a refresh lists that feedback under replied, and the user's own feedback detail shows
 * the reply text.
 */
package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertEquals;

import android.view.View;

import api.CloudApi;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.m13_feedback.admin.FeedbackAdminActivity;
import com.beldarel.noteapp.m13_feedback.admin.FeedbackAdminDetailActivity;
import com.beldarel.noteapp.m13_feedback.admin.FeedbackAdminReplyListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin console behind twenty taps on 意见反馈's title: a staff reply reaches the user's detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAdminTest {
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
    public void staffReplyShowsOnTheUsersDetail() throws Exception {
        UserInfo user = app.login("13800000004");
        // Posts the feedback directly through CloudApi with type 2 and waits for the server's
        // answer.
        app.await(cb -> CloudApi.feedback(user.getToken(), 2, "希望支持导出", "", cb));
        FeedbackActivity screen = app.openFeedback();
        // Twenty clicks on the title open the password dialog.
        for (int i = 0; i < 20; i++) screen.binding.appBarView.getTitleView().performClick();
        app.run(500);
        // Types the admin password the server holds into the dialog's field.
        app.shown(CommonAlertDialogView.class).editText.setText(app.server.getStore().getAdminPassword());
        app.tap("确定");
        app.until(() -> app.front instanceof FeedbackAdminActivity);
        app.until(() -> app.shown("希望支持导出") != null);
        // rebuilt by the system, as after a rotation: each page keeps its own filter
        app.recreate();

        // Recreate replaces the activity, so front is the rebuilt instance.
        FeedbackAdminActivity admin = (FeedbackAdminActivity) app.front;
        // Looks up the page tagged f1, the replied list, in the rebuilt activity's fragment
        // manager.
        FeedbackAdminReplyListFragment replied = (FeedbackAdminReplyListFragment) admin.getSupportFragmentManager().findFragmentByTag("f1");
        app.until(() -> app.shown("希望支持导出") != null);
        app.run(1000);
        // Nothing is replied yet, so the rebuilt replied page must still filter to an empty list.
        assertEquals(0, replied.replyAdapter.getData().size());
        app.tap("希望支持导出");
        FeedbackAdminDetailActivity detail = (FeedbackAdminDetailActivity) app.front;
        // The reply editor opens only once the detail has loaded.
        app.until(() -> detail.binding.clReplyEditArea.getVisibility() == View.VISIBLE);
        detail.binding.edtReply.setText("导出功能已在计划中");
        app.tap("提交");
        // Submitting asks for confirmation first.
        app.tap("确定");
        // The reply area appears once the server has accepted the reply.
        app.until(() -> detail.binding.clCustomerReplyArea.getVisibility() == View.VISIBLE);
        detail.finish();
        app.run(500);

        app.tap("已回复");
        // The replied page does not reload by itself, so its refresh button is clicked.
        replied.getView().findViewById(R.id.btnRefresh).performClick();
        app.until(() -> replied.replyAdapter.getData().size() == 1);
        assertEquals("希望支持导出", replied.replyAdapter.getData().get(0).getContent());
        admin.finish();
        app.run(500);

        app.tap("我的反馈");
        app.tap("希望支持导出");
        FeedbackDetailActivity mine = (FeedbackDetailActivity) app.front;
        // The user's detail shows the staff reply once it has loaded.
        app.until(() -> mine.binding.clCustomerReplyArea.getVisibility() == View.VISIBLE);
        assertEquals("导出功能已在计划中", mine.binding.tvCustomerServiceReply.getText().toString());
    }
}
