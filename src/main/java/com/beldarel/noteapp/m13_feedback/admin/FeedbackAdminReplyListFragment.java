/*
 * Lists feedback entries for the admin, filtered on the server by filterType, and opens the detail
 * page for a tapped entry. Every load goes through loadWithMode, and the mode only changes how the
 * result is reported. LOAD_INITIAL reports failure through the DefaultPageView that serves as the
 * adapter's empty view. LOAD_MORE and LOAD_REFRESH report failure through toasts, and LOAD_REFRESH
 * also confirms success. A successful load replaces the whole list through setReplies, which hands
 * one list to both the field and the adapter so click positions line up. updateFooterState keeps
 * the refresh layout's pull gestures in step with the page view mode and the list.
 */
package com.beldarel.noteapp.m13_feedback.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStatus;
import app.toast.ToastHelper;

import api.AdminApi;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.api.bean.FeedbackMediaInfo;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.FragmentFeedbackAdminListCommonBinding;
import com.beldarel.noteapp.m13_feedback.MediaGridAdapter;

import callback.ApiCallback;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FeedbackAdminReplyListFragment extends BaseTabFragment<FragmentFeedbackAdminListCommonBinding> {
    /**
     * Modes for loadWithMode. They change only which errors and messages the user sees, not the
     * request that is sent.
     */
    public static final int LOAD_INITIAL = 0;
    public static final int LOAD_MORE = 1;
    public static final int LOAD_REFRESH = 2;

    /**
     * Serves as the adapter's empty view, so it shows whenever the list has no rows; its mode
     * feeds updateFooterState.
     */
    public DefaultPageView pageView;
    public BaseQuickAdapter<FeedbackInfo, BaseViewHolder> replyAdapter;
    /**
     * Null until the first successful load, then the same list object that the adapter holds.
     */
    public List<FeedbackInfo> replies;
    /**
     * Server-side filter, read back from the arguments in initView.
     */
    public int filterType;

    /**
     * The system recreates fragments through this no-argument constructor, so filterType then
     * comes only from the arguments.
     */
    public FeedbackAdminReplyListFragment() {
    }

    /**
     * The value is passed unchanged to getFeedbackList as the server-side filter. It is kept in
     * the arguments too, so a page that the system recreates reads it back in initView.
     */
    public FeedbackAdminReplyListFragment(@IntRange(from = 0, to = 1) int filterType) {
        this.filterType = filterType;
        Bundle args = new Bundle();
        args.putInt("filterType", filterType);
        setArguments(args);
    }

    @Override
    public FragmentFeedbackAdminListCommonBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFeedbackAdminListCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Reading the filter from the arguments makes a fragment rebuilt with the empty
        // constructor filter the same way as before.
        filterType = requireArguments().getInt("filterType");

        pageView = new DefaultPageView(getActivity());

        // Each time the page view reports a mode change, the pull gestures are checked again
        // against the current list.
        pageView.setOnModeChangedListener(mode -> {

            updateFooterState(mode, replies);
        });

        // A pull-down refresh loads with LOAD_MORE, so a failure shows a toast rather than the
        // error page, and success shows no refresh message.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadWithMode(LOAD_MORE);

        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            triggerRefresh();
        });
        // A retry from the error page counts as an initial load, so a second failure shows the
        // error page again.
        pageView.setOnTryAgainButtonClickListener(mode -> {
            loadWithMode(LOAD_INITIAL);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);

        // Binds one feedback row, using the same type colors, labels and fields as the detail
        // page.
        replyAdapter = new BaseQuickAdapter<FeedbackInfo, BaseViewHolder>(R.layout.item_feedback_list) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, FeedbackInfo item) {
                FrameLayout flRoot = helper.getView(R.id.flRoot);
                CardView cardBg = helper.getView(R.id.cardBg);
                TextView ivTypeContent = helper.getView(R.id.ivTypeContent);
                TextView tvFeedbackId = helper.getView(R.id.tvFeedbackId);
                TextView tvContent = helper.getView(R.id.tvContent);
                RecyclerView rvFeedbackImages = helper.getView(R.id.rvFeedbackImages);
                TextView tvFeedbackDate = helper.getView(R.id.tvFeedbackDate);
                TextView tvCustomerServiceReplyHint = helper.getView(R.id.tvCustomerServiceReplyHint);
                TextView tvFeedbackUserId = helper.getView(R.id.tvFeedbackUserId);

                //只允许3行显示
                tvContent.setMaxLines(3);


            //最后一项额外加底部间距
                if (replyAdapter.getItemPosition(item) >= replyAdapter.getItemCount() - 1) {
                    // Every row gets 16dp on top, and the last row also gets 16dp below. With five
                    // items, positions run from 0 to 4 and the count is 5, so only position 4
                    // passes the >= 4 test.
                    flRoot.setPadding(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16));
                } else {
                    flRoot.setPadding(0, SizeUtils.dp2px(16), 0, 0);
                }


                // A new MediaGridAdapter is created on each bind of a row that has media. Its
                // guard always returns false, so image clicks are never blocked.
                if (item.getListMediaInfo() != null && item.getListMediaInfo().size() > 0) {
                    rvFeedbackImages.setVisibility(View.VISIBLE);
                    MediaGridAdapter mImageAdapter = new MediaGridAdapter(getActivity(), rvFeedbackImages, null, new MediaGridAdapter.ClickGuard() {
                        @Override
                        public boolean isClickDisabled() {
                            return false;
                        }
                    });
                    mImageAdapter.setImages(FeedbackMediaInfo.syncFileIds(item.getListMediaInfo()));
                } else {
                    rvFeedbackImages.setVisibility(View.GONE);
                }

                // default falls through into case 3, so unknown types get the blue label.
                switch (item.getType()) {
                    case 1://问题反馈
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_red_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("遇到问题");
                        break;
                    case 2://建议意见
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_cyan_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("提个建议");
                        break;
                    default:
                    case 3://其他反馈
                        cardBg.setCardBackgroundColor(getResources().getColor(R.color.label_blue_foreground));
                        ivTypeContent.setTextColor(getResources().getColor(android.R.color.white));
                        ivTypeContent.setText("其他反馈");

                        break;
                }

                tvFeedbackId.setVisibility(View.VISIBLE);
                tvFeedbackId.setText("反馈编号：" + item.getFeedbackId());


                tvContent.setText(item.getContent());

                // createTime is read as epoch milliseconds and shown to the minute.
                tvFeedbackDate.setText("反馈时间：" + TimeUtils.date2String(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"));

                // The reply hint is visible only when isExistReply is true, and it is hidden again
                // when a view is rebound to a row without a reply.
                if (item.isExistReply()) {
                    tvCustomerServiceReplyHint.setVisibility(View.VISIBLE);
                } else {
                    tvCustomerServiceReplyHint.setVisibility(View.GONE);
                }
                tvFeedbackUserId.setVisibility(View.VISIBLE);
                tvFeedbackUserId.setText("用户id:" + item.getUserId());

            }

        };

        // When the list is empty, the adapter shows pageView in place of rows.
        replyAdapter.setEmptyView(pageView);

        replyAdapter.setList(new ArrayList<FeedbackInfo>());

        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Indexing the field is correct because setReplies gives the adapter this same
                // list.
                FeedbackInfo feedbackInfo = replies.get(position);
                // The entry travels through the cache, not the Intent. The key is the extra name
                // plus the id, the same key the detail page builds. The last argument is 60 * 60 *
                // 1000 = 3,600,000 ms, one hour.
                AccountStatus.putCache(FeedbackAdminDetailActivity.FEEDBACK_ID_EXTRA + feedbackInfo.getFeedbackId(), feedbackInfo, 60 * 60 * 1000L);
                Intent intent = new Intent(getActivity(), FeedbackAdminDetailActivity.class);
                // Only the id goes into the Intent, and the detail page rebuilds the cache key
                // from it.
                intent.putExtra(FeedbackAdminDetailActivity.FEEDBACK_ID_EXTRA, feedbackInfo.getFeedbackId());
                startActivity(intent);

            }
        });

        mBinding.recyclerView.setAdapter(replyAdapter);

        mBinding.refreshButton.setOnClickListener(v -> {
            //用户手动刷新给予提示
            loadWithMode(LOAD_REFRESH);

        });


    }

    public final void triggerRefresh() {
    }


    public final void loadWithMode(int mode) {
        // Every mode sends the same request (token, filterType and 0L), so the whole list is
        // fetched each time and replaces the old one.
        AdminApi.getFeedbackList(AccountStatus.getToken(), filterType, 0L, new ApiCallback() {
            @Override
            public void onFailure(Throwable e, CommonResponseInfo error) {
                // The refresh animation is stopped on every failure, including an initial load
                // that was never started by a pull.
                mBinding.refreshLayout.finishRefresh();
                if (mode == LOAD_MORE || mode == LOAD_REFRESH) {
                    ToastHelper.handleNetworkError(e, error);
                }
                // Only the initial load changes the page view, which is visible only while the
                // list is empty.
                if (mode == LOAD_INITIAL) {
                    pageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo data) {
                // This local list shadows the field; setReplies copies it into the field.
                List<FeedbackInfo> replies = data.getDataObject(new TypeToken<List<FeedbackInfo>>() {
                }.getType());
                setReplies(replies);
                if (mode == LOAD_REFRESH) {
                    ToastHelper.showToastText("刷新成功");
                }
            }
        });
    }


    @Override
    public void initValue() {
        super.initValue();
        // Starts the first fetch; its callbacks use pageView and replyAdapter, which initView
        // creates.
        loadWithMode(LOAD_INITIAL);


    }

    /**
     * A null result becomes an empty list and a non-null one is copied, so the field and the
     * adapter share a list this class owns. An empty result switches the page view to EMPTY. The
     * footer state is then recomputed from the page view's current mode, and the refresh animation
     * ends after a 300 ms delay.
     */
    private void setReplies(List<FeedbackInfo> replies) {


        this.replies = replies == null ? new ArrayList<>() : new ArrayList<>(replies);
        replyAdapter.setList(this.replies);
        if (this.replies == null || this.replies.size() <= 0) {
            pageView.setMode(DefaultPageView.Mode.EMPTY);
        }

        updateFooterState(pageView.getMode(), this.replies);

        mBinding.refreshLayout.finishRefresh(300);

    }


    /**
     * Refresh is turned off only while the list is empty and the page view is LOADING or
     * NETWORK_ERROR. After a failed initial load, for example, this leaves the page view's retry
     * button as the way to try again. In every other case refresh is on, and load-more is off in
     * both branches.
     */
    private void updateFooterState(DefaultPageView.Mode mode, List<FeedbackInfo> replies) {
        boolean showError = mode == DefaultPageView.Mode.NETWORK_ERROR || mode == DefaultPageView.Mode.LOADING;
        boolean showLoadMore = replies == null || replies.size() <= 0;
        if (showError && showLoadMore) {
            //加载中或网络错误且列表为空时关闭下拉刷新
            mBinding.refreshLayout.setEnableRefresh(false);
            mBinding.refreshLayout.setEnableLoadMore(false);

        } else {

            mBinding.refreshLayout.setEnableRefresh(true);
            //不上拉加载更多
            mBinding.refreshLayout.setEnableLoadMore(false);

        }


    }
}
