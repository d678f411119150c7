/*
 * Shows the signed-in user's feedback submissions as a pull-to-refresh list of cards and opens a
 * detail screen for the tapped one. initView wires the views and then calls loadFeedbacks.
 * loadFeedbacks first looks for a list in AccountStatus's cache under FEEDBACK_LIST_CACHE_KEY;
 * otherwise it asks CloudApi, passing the stored user token. Both paths end in showFeedbacks,
 * which copies the list into feedbackList, hands it to the adapter and switches the
 * DefaultPageView, the adapter's empty view, to EMPTY when nothing came back. updateRefreshState
 * allows pull-to-refresh except while the list is empty and the page shows loading or an error.
 */
package com.beldarel.noteapp.m13_feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackMediaInfo;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.ActivityFeedbackListBinding;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.account.AccountStatus;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import api.CloudApi;
import callback.ApiCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 显示反馈列表页
 *
 */
public class FeedbackListActivity extends BaseActivityViewBinding<ActivityFeedbackListBinding> {
    /**
     * Cache key shared by loadFeedbacks' read and by its write after a successful request.
     */
    public static final String FEEDBACK_LIST_CACHE_KEY = "FeedbackInfoList";
    /**
     * Lifetime passed to AccountStatus.putCache. A reload within 5000 ms of a successful fetch,
     * including a pull-to-refresh, reuses the cached list without a network request.
     */
    public static final long CACHE_DURATION_MS = 5000L; // 缓存5秒

    /**
     * Copy of the last shown list, which the item click handler indexes by adapter position. It is
     * null until the first showFeedbacks call, and updateRefreshState treats that as empty.
     */
    public List<FeedbackInfo> feedbackList;
    public BaseQuickAdapter<FeedbackInfo, BaseViewHolder> adapter;

    /**
     * The adapter shows this view when the list is empty; its mode (LOADING, NETWORK_ERROR or
     * EMPTY) tells the user why.
     */
    public DefaultPageView pageView;

    @Override
    public ActivityFeedbackListBinding inflateBinding(LayoutInflater inflater) {
        return ActivityFeedbackListBinding.inflate(inflater);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackListActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        pageView = new DefaultPageView(getActivity());
        // Every mode change re-checks whether pull-to-refresh is allowed, using the list currently
        // shown.
        pageView.setOnModeChangedListener(mode -> updateRefreshState(mode, feedbackList));

        // AppbarView init
        binding.appBarView.setTitle("我的反馈");
        binding.appBarView.setOnBackClickListener(v -> finish());

        // SmartRefreshLayout init
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadFeedbacks(true));
        // The retry button loads with isRefresh false, so the LOADING page shows. The
        // pull-to-refresh handler above passes true, so its failures appear as a toast and the
        // current list stays in place.
        pageView.setOnTryAgainButtonClickListener(defaultPageMode -> loadFeedbacks(false));

        // RecycerView init
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.feedbackList.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<FeedbackInfo, BaseViewHolder>(R.layout.item_feedback_list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, FeedbackInfo item) {
                FrameLayout flRoot = holder.getView(R.id.flRoot);
                CardView cardBg = holder.getView(R.id.cardBg);
                TextView ivTypeContent = holder.getView(R.id.ivTypeContent);
                TextView tvFeedbackId = holder.getView(R.id.tvFeedbackId);
                TextView tvContent = holder.getView(R.id.tvContent);
                RecyclerView rvFeedbackImages = holder.getView(R.id.rvFeedbackImages);
                TextView tvFeedbackDate = holder.getView(R.id.tvFeedbackDate);
                TextView tvCustomerServiceReplyHint = holder.getView(R.id.tvCustomerServiceReplyHint);

                tvContent.setMaxLines(3); // 最大显示行数

                // 如果是最后一个，加大底边距
                if (adapter.getItemPosition(item) >= adapter.getItemCount() - 1) {
                    // A card counts as last when its position is at or past getItemCount() - 1;
                    // only that card also gets 16 dp of bottom padding.
                    flRoot.setPadding(0, ConvertUtils.dp2px(16.0F), 0, ConvertUtils.dp2px(16.0F));
                } else {
                    flRoot.setPadding(0, ConvertUtils.dp2px(16.0F), 0, 0);
                }

                // A new MediaGridAdapter is bound for each card that has media. setImages makes it
                // a read-only grid of remote images, the guard returning false never blocks
                // clicks, and the null count view means no counter is shown.
                if (item.getListMediaInfo() != null && item.getListMediaInfo().size() > 0) {
                    rvFeedbackImages.setVisibility(View.VISIBLE);
                    MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(
                            getActivity(), rvFeedbackImages, null,
                            () -> false
                    );
                    mediaGridAdapter.setImages(FeedbackMediaInfo.syncFileIds(item.getListMediaInfo()));
                } else {
                    rvFeedbackImages.setVisibility(View.GONE);
                }

                // Type 1 gets the red label and type 2 the cyan one; any other value falls through
                // to the blue label.
                switch (item.getType()) {
                    case 1:
                        // 遇到问题
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_red_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("遇到问题");
                        break;
                    case 2:
                        // 提个建议
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_cyan_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("提个建议");
                        break;
                    default:
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_blue_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("其他反馈");
                }
                tvFeedbackId.setText("反馈编号：" + item.getFeedbackId());
                tvContent.setText(item.getContent());
                // new Date(long) reads createTime as epoch milliseconds.
                tvFeedbackDate.setText("反馈时间：" + TimeUtils.date2String(new Date(item.getCreateTime()),
                        "yyyy-MM-dd HH:mm"));

                // 是否有客服回复
                if (item.isExistReply()) {
                    tvCustomerServiceReplyHint.setVisibility(View.VISIBLE);
                } else {
                    tvCustomerServiceReplyHint.setVisibility(View.GONE);
                }
            }
        };
        // With an empty list the adapter shows pageView, so setting it before the empty initial
        // list below makes the page placeholder appear at once.
        adapter.setEmptyView(pageView);
        adapter.setList(new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes feedbackList, the list that showFeedbacks gave the adapter. The
            // item is cached for 3600000 ms (one hour) under a key built from its id, and the same
            // id travels in the intent extra.
            FeedbackInfo feedbackInfo = feedbackList.get(position);
            AccountStatus.putCache("EXTRA_FEEDBACK_ID" + feedbackInfo.getFeedbackId(), feedbackInfo, 3600000L);
            Intent intent = new Intent(getActivity(), FeedbackDetailActivity.class);
            intent.putExtra("EXTRA_FEEDBACK_ID", feedbackInfo.getFeedbackId());
            startActivity(intent);
        });
        binding.feedbackList.setAdapter(adapter);

        // Runs last because loadFeedbacks and showFeedbacks use the pageView, adapter and refresh
        // layout set up above.
        loadFeedbacks(false);
    }

    /**
     * isRefresh is true only from pull-to-refresh; it skips the LOADING page and sends failures to
     * a toast. A cache hit returns before any request, whatever isRefresh is.
     */
    public final void loadFeedbacks(final boolean isRefresh) {
        List<FeedbackInfo> feedbackCache = (List<FeedbackInfo>) AccountStatus.getCache(FEEDBACK_LIST_CACHE_KEY);
        if (null != feedbackCache) {
            showFeedbacks(feedbackCache);
            return;
        }

        if (!isRefresh) {
            pageView.setMode(DefaultPageView.Mode.LOADING);
        }
        CloudApi.getFeedbackList(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                //反序列化
                Type type = new TypeToken<List<FeedbackInfo>>() {
                }.getType();
                // The TypeToken carries the generic List<FeedbackInfo> type, so each element is
                // deserialized as FeedbackInfo rather than as a raw map.
                List<FeedbackInfo> feedbackList = responseInfo.getDataObject(type);

                showFeedbacks(feedbackList);

                // Written after showing, so the next reload within CACHE_DURATION_MS takes the
                // early return at the top.
                AccountStatus.putCache(FEEDBACK_LIST_CACHE_KEY, feedbackList, CACHE_DURATION_MS);
            }

            @Override
            public void onFailure(Throwable t, CommonResponseInfo errorResponseInfo) {
                // Stops the refresh spinner in either case; the success path does this inside
                // showFeedbacks.
                binding.refreshLayout.finishRefresh();
                if (isRefresh) {
                    ToastHelper.handleNetworkError(t, errorResponseInfo);
                } else {
                    pageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                }
            }
        });
    }

    public final void showFeedbacks(List<FeedbackInfo> feedbackList) {
        // Copies into a new ArrayList, with null becoming an empty one. After this call
        // feedbackList is never null, and changes to the shown list don't touch the cached object
        // passed in.
        this.feedbackList = feedbackList == null ? new ArrayList<>() : new ArrayList<>(feedbackList);
        adapter.setList(this.feedbackList);

        if (null == this.feedbackList || this.feedbackList.size() <= 0) {
            pageView.setMode(DefaultPageView.Mode.EMPTY);
        }
        // A non-empty list leaves the page mode as it was; with items present, updateRefreshState
        // enables refresh whatever that mode is.
        updateRefreshState(pageView.getMode(), this.feedbackList);
        // Ends the pull-to-refresh animation after a 300 ms delay.
        binding.refreshLayout.finishRefresh(300);
    }

    public final void updateRefreshState(DefaultPageView.Mode mode, List<FeedbackInfo> list) {
        boolean isEmpty = list == null || list.size() <= 0;
        boolean isNoDataPage = mode == DefaultPageView.Mode.NETWORK_ERROR || mode == DefaultPageView.Mode.LOADING;
        // Both are disabled only for an empty list on a LOADING or NETWORK_ERROR page; an EMPTY
        // page still allows pulling. Example: a failed first load sets NETWORK_ERROR while
        // feedbackList is still null, so pulling is off and the retry button is the way back.
        if (isNoDataPage && isEmpty) {
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.setEnableLoadMore(true);
        }
    }
}
