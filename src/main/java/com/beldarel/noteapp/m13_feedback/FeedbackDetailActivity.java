/*
 * Shows one submitted feedback record, then loads its reply thread from the server. The record is
 * read from an in-memory cache entry keyed by the id in the intent, and initView relies on
 * handleIntentExtras having loaded it, closing the page when it is absent. Images, type badge, id,
 * text and creation time are filled in at once. Which reply area shows is decided by showReplies
 * after the request ends, whether it succeeds or fails.
 */
package com.beldarel.noteapp.m13_feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackMediaInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackReplyInfo;
import com.beldarel.noteapp.databinding.ActivityFeedbackDetailBinding;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.CloudApi;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import callback.ApiCallback;

/**
 * 意见反馈详情
 */
public class FeedbackDetailActivity extends BaseActivityViewBinding<ActivityFeedbackDetailBinding> {

  /**
   * Id from the intent extra, 0 when the extra is absent. It is used both in the cache key and in
   * the reply request.
   */
  public long feedbackId;
  public FeedbackInfo feedback;

  /**
   * Extra key for the id, and also the prefix of the cache key; for example, id 42 reads the entry
   * EXTRA_FEEDBACK_ID42.
   */
  public static final String feedbackIdKey = "EXTRA_FEEDBACK_ID";

  @Override
  public ActivityFeedbackDetailBinding inflateBinding(LayoutInflater layoutInflater) {
    return ActivityFeedbackDetailBinding.inflate(layoutInflater);
  }

  @Override
  public void handleIntentExtras(Bundle bundle) {
    super.handleIntentExtras(bundle);

    feedbackId = bundle.getLong(feedbackIdKey, 0L);
    // The record comes only from this cache; without it (expired, or the process was restarted)
    // initView closes the page. The caller stores it under this key before starting the activity.
    feedback = (FeedbackInfo) AccountStatus.getCache(feedbackIdKey + feedbackId);
  }

  @Override
  public void initView() {
    super.initView();
    // Without a cached record there is nothing to show, so the page closes before any view is
    // filled.
    if (feedback == null) {
      finish();
      return;
    }

    binding.appBarView.setTitle("反馈详情");
    binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    binding.viewFeedbackList.rootView1.setPadding(0, 0, 0, 0);
    if (feedback.getListMediaInfo() != null && feedback.getListMediaInfo().size() > 0) {
      binding.viewFeedbackList.rvFeedbackImages.setVisibility(View.VISIBLE);
      // Read-only grid: no count view is passed, and the guard never blocks a tap.
      MediaGridAdapter adapter = new MediaGridAdapter(getActivity(), binding.viewFeedbackList.rvFeedbackImages, null, new MediaGridAdapter.ClickGuard() {
        @Override
        public boolean isClickDisabled() {

          return false;
        }
      });
      adapter.setImages(FeedbackMediaInfo.syncFileIds(feedback.getListMediaInfo()));

    } else {
      binding.viewFeedbackList.rvFeedbackImages.setVisibility(View.GONE);
    }

    // Types 1 and 2 get their own colour and label; any other value, including 0, shows the blue
    // other-feedback badge.
    switch (feedback.getType()) {
      case 1:
        // 遇到问题
        binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_red_foreground));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("遇到问题");
        break;
      case 2:
        // 提个建议
        binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_cyan_foreground));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("提个建议");
        break;
      default:
        // 其他反馈
        binding.viewFeedbackList.viewFeedbackTypeSmall.cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_blue_foreground));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setTextColor(getResources().getColor(android.R.color.white));
        binding.viewFeedbackList.viewFeedbackTypeSmall.typeContent.setText("其他反馈");
        break;
    }

    binding.viewFeedbackList.tvFeedbackId.setText("反馈编号：" + feedback.getFeedbackId());
    binding.viewFeedbackList.tvContent.setText(feedback.getContent());
    // getCreateTime is treated as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the
    // device's default time zone.
    binding.viewFeedbackList.tvFeedbackDate.setText("反馈时间：" + TimeUtils.date2String(new Date(feedback.getCreateTime()), "yyyy-MM-dd HH:mm"));

    // 查询回复状态
    CloudApi.getFeedbackReplyList(AppPrefs.getUserInfo().getToken(), feedbackId, new ApiCallback() {
      @Override
      public void onSuccess(CommonResponseInfo responseInfo) {
        // Data is parsed as a list of reply objects; a null or empty list leads showReplies to the
        // no-reply state.
        List<FeedbackReplyInfo> replyList = responseInfo.getDataObject(new TypeToken<List<FeedbackReplyInfo>>(){}.getType());
        showReplies(replyList);

      }

      @Override public void onFailure(Throwable e, CommonResponseInfo fallback) {
        ToastHelper.handleNetworkError(e, fallback);

        // After the error toast the page still settles on the no-reply area instead of leaving
        // both areas as the layout set them.
        showReplies(null);
      }
    });

  }

  /**
   * Shows at most one reply: the first entry with direction 0 fills the customer-service area and
   * ends the scan. Example: directions [1, 0, 0] show the second entry. If the list is null,
   * empty, or has no direction-0 entry, the no-reply area is shown instead.
   */
  public final void showReplies(List<FeedbackReplyInfo> replyList) {
    if (replyList != null && replyList.size() > 0) {

      binding.clNoReplyArea.setVisibility(View.GONE);
      binding.clCustomerReplyArea.setVisibility(View.VISIBLE);

      for (FeedbackReplyInfo reply : replyList) {
        if (reply.getReplayDirection() == 0) {
          binding.tvCustomerServiceReply.setText(reply.getContent());
          binding.tvCustomerServiceReplyDate.setText(
            "回复时间：" + TimeUtils.date2String(new Date(reply.getCreateTime()), "yyyy-MM-dd HH:mm"));
          return;
        }
      }

      // 没有客服回复
      binding.clNoReplyArea.setVisibility(View.VISIBLE);
      binding.clCustomerReplyArea.setVisibility(View.GONE);
    } else {

      // 没有回复
      binding.clNoReplyArea.setVisibility(View.VISIBLE);
      binding.clCustomerReplyArea.setVisibility(View.GONE);
    }
  }
}
