/*
 * Shows one feedback entry to an admin and lets the admin post a reply. The entry is not fetched
 * here: handleIntentExtras reads the id extra and looks up the FeedbackInfo in the AccountStatus
 * cache, which the list fragment fills before it starts this page. initView fills the embedded
 * feedback view, prefills a reply template by type and calls loadReplies. showReplies then uses
 * the reply list to decide whether the edit area or a posted reply with direction 0 is visible. A
 * reply is sent only after the preview dialog is confirmed, and a successful post reloads the
 * replies.
 */
package com.beldarel.noteapp.m13_feedback.admin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.account.AccountStatus;
import app.toast.ToastHelper;

import api.AdminApi;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackMediaInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackReplyInfo;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityFeedbackAdminDetailBinding;
import com.beldarel.noteapp.m13_feedback.MediaGridAdapter;

import callback.ApiCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackAdminDetailActivity extends BaseActivityViewBinding<ActivityFeedbackAdminDetailBinding> {
    /**
     * Serves as the Intent extra key and as the prefix of the cache key, so id 42 gives the key
     * EXTRA_FEEDBACK_ID42.
     */
    public static final String FEEDBACK_ID_EXTRA = "EXTRA_FEEDBACK_ID";

    /**
     * Stays 0 when the extra is missing; both reply API calls send it.
     */
    public long feedbackId;
    /**
     * Set once in handleIntentExtras and only read afterwards; initView needs it to be non-null.
     */
    public FeedbackInfo feedback;

    @Override
    public ActivityFeedbackAdminDetailBinding inflateBinding(LayoutInflater inflater) {
        return ActivityFeedbackAdminDetailBinding.inflate(inflater);
    }

    /**
     * Without the cached feedback (expired, or the process was restarted) the page closes.
     */
    @Override
    public void initView() {
        super.initView();
        if (feedback == null) {
            finish();
            return;
        }

        binding.appBarView.setTitle("反馈详情");
        binding.appBarView.setOnBackClickListener(view -> finish());

        // Clears the padding on the embedded feedback view's root so it sits flush inside this
        // page.
        binding.viewFeedbackList.rootView1.setPadding(0, 0, 0, 0);
        // The image grid is shown only when the media list is non-null and has at least one entry;
        // otherwise it is hidden.
        if (feedback.getListMediaInfo() != null && feedback.getListMediaInfo().size() > 0) {
            binding.viewFeedbackList.rvFeedbackImages.setVisibility(View.VISIBLE);
            // The guard always returns false, so image clicks are never blocked on this page.
            MediaGridAdapter mImageAdapter = new MediaGridAdapter(getActivity(), binding.viewFeedbackList.rvFeedbackImages, null, new MediaGridAdapter.ClickGuard() {
                @Override
                public boolean isClickDisabled() {
                    return false;
                }
            });
            mImageAdapter.setImages(FeedbackMediaInfo.syncFileIds(feedback.getListMediaInfo()));
        } else {
            binding.viewFeedbackList.rvFeedbackImages.setVisibility(View.GONE);
        }

        // default sits above case 3 and falls through into it, so any type other than 1 or 2 (for
        // example 0 or 4) gets the blue label of type 3.
        switch (feedback.getType()) {
            case 1://问题反馈
                binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_red_foreground));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("遇到问题");
                break;
            case 2://建议意见
                binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_cyan_foreground));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("提个建议");
                break;
            default:
            case 3://其他反馈
                binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_blue_foreground));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
                binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("其他反馈");

                break;
        }
        binding.viewFeedbackList.tvFeedbackId.setVisibility(View.VISIBLE);
        binding.viewFeedbackList.tvFeedbackId.setText("反馈编号：" + feedback.getFeedbackId());
        binding.viewFeedbackList.tvContent.setText(feedback.getContent());
        // new Date(long) treats createTime as epoch milliseconds, and the result is shown to the
        // minute.
        binding.viewFeedbackList.tvFeedbackDate.setText("反馈时间：" + TimeUtils.date2String(new Date(feedback.getCreateTime()), "yyyy-MM-dd HH:mm"));

        binding.viewFeedbackList.tvFeedbackUserId.setVisibility(View.VISIBLE);
        binding.viewFeedbackList.tvFeedbackUserId.setText("用户id:" + feedback.getUserId());

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Trimming is used only for the emptiness check, so the preview and the request
                // get the text as typed. Whitespace-only input shows the field's hint as a toast
                // instead.
                String content = binding.edtReply.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    ToastHelper.showToastText(binding.edtReply.getHint().toString());
                    return;
                }

                //确认预览后再提交回复
                showPreviewDialog(content, () -> submitText(content));



            }

            // Only forwards to the activity's submitReply; the lambda above calls it once the
            // preview is confirmed.
            public final void submitText(String content) {
                submitReply(content);
            }
        });


        // Runs after the view is filled, so showReplies can switch the two areas when the result
        // arrives.
        loadReplies();

        // Builds the default reply from three parts: a thank-you opening chosen by type, a
        // placeholder line for the admin to replace, and a fixed closing. Here case 3 and default
        // share one branch.
        StringBuilder content = new StringBuilder();
        switch (feedback.getType()) {
            case 1:
                content.append("非常感谢您提出的问题，以下是针对该问题的回复：");
                break;
            case 2:
                content.append("非常感谢您的宝贵建议！");
                break;
            case 3:
            default:
                content.append("非常感谢您的反馈，以下是针对该反馈的回复：");
                break;
        }
        content.append("\n（回复内容）\n").append("感谢您对轻语记的支持，未来轻语记将更好的完善功能，为您提供更好的体验！");
        // The template becomes the starting text of the edit box.
        binding.edtReply.setText(content.toString());

    }

    /**
     * Shows the full reply after a warning prefix and passes a listener that runs refresh to the
     * confirm dialog; the button click itself sends nothing.
     */
    public final void showPreviewDialog(String content, Runnable refresh) {
        DialogHelper.showConfirmDialog(getActivity(), null, "【重要】预览内容如下，请认真检查和阅读，防止错别字、防止内容回复不合理反遭投诉！！！！\n\n\n" + content, view -> {

            refresh.run();
        });
    }

    /**
     * Loading is shown for the call and dismissed in both callbacks. On failure, showReplies(null)
     * keeps the edit area visible so the reply can be retried. On success the replies are fetched
     * again, which hides the edit area once the server lists a reply with direction 0.
     */
    public final void submitReply(String reply) {
        showLoading();
        AdminApi.uploadFeedbackReply(AccountStatus.getToken(), feedbackId, reply, new ApiCallback() {
            @Override
            public void onFailure(Throwable e, CommonResponseInfo error) {
                dismissLoading();
                ToastHelper.handleNetworkError(e,error);
                showReplies(null);
            }

            @Override
            public void onSuccess(CommonResponseInfo data) {
                dismissLoading();
                ToastHelper.showToastText("反馈返回成功");
                loadReplies();
            }
        });
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        super.handleIntentExtras(extras);
        // A missing extra yields 0, and the cache key then becomes the extra key followed by 0.
        feedbackId = extras.getLong(FEEDBACK_ID_EXTRA, 0);
        // The cached object is cast straight to FeedbackInfo. The list fragment puts it under this
        // key just before it starts this page.
        feedback = (FeedbackInfo) AccountStatus.getCache(FEEDBACK_ID_EXTRA + feedbackId);
    }


    /**
     * Both outcomes clear the loading indicator. A failure shows the error and falls back to the
     * edit area through showReplies(null).
     */
    public final void loadReplies() {
        showLoading();
        AdminApi.getFeedbackReplyList(AccountStatus.getToken(), feedbackId, new ApiCallback() {

            @Override
            public void onFailure(Throwable e, CommonResponseInfo error) {
                dismissLoading();
                ToastHelper.handleNetworkError(e,error);
                showReplies(null);
            }

            @Override
            public void onSuccess(CommonResponseInfo data) {
                dismissLoading();
                // The TypeToken keeps the generic List element type, which erasure would drop from
                // a plain List.class.
                List<FeedbackReplyInfo> replies = data.getDataObject(new TypeToken<List<FeedbackReplyInfo>>() {
                }.getType());
                showReplies(replies);
            }
        });
    }

    /**
     * A null or empty list, or a list with no direction-0 entry, leaves the edit area visible.
     * Otherwise the first direction-0 reply is shown and the loop returns at once; for example,
     * directions [1, 0, 0] show the second entry.
     */
    private void showReplies(List<FeedbackReplyInfo> replyList) {
        if (replyList == null || replyList.size() <= 0) {
            binding.clReplyEditArea.setVisibility(View.VISIBLE);
            binding.clCustomerReplyArea.setVisibility(View.GONE);
            return;
        }
        //只展示第一条客服回复
        binding.clReplyEditArea.setVisibility(View.GONE);
        binding.clCustomerReplyArea.setVisibility(View.VISIBLE);
        for (FeedbackReplyInfo reply : replyList) {
            if (reply.getReplayDirection() == 0) { //0-客服回复
                binding.tvCustomerServiceReply.setText(reply.getContent());
                binding.tvCustomerServiceReplyDate.setText("回复时间：" + TimeUtils.date2String(new Date(reply.getCreateTime()), "yyyy-MM-dd HH:mm"));
                binding.tvCustomerServiceReplyDate.setVisibility(View.VISIBLE);
                return;

            }
        }


        //没有客服回复时仍显示回复编辑区
        binding.clReplyEditArea.setVisibility(View.VISIBLE);
        binding.clCustomerReplyArea.setVisibility(View.GONE);

    }

}
