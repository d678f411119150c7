/*
 * Shows the user's orders as cards in a RecyclerView, taking them from OrderCache when present and
 * otherwise fetching them from the server and caching the reply. initView builds the page-state
 * view and the adapter, afterInitViews triggers the first load, and the page view's retry button
 * calls the same loadOrders. The page view is the adapter's empty view, so its mode only shows
 * while the list has no items.
 */
package com.beldarel.noteapp.m08_order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.ActivityOrderListBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import api.CloudApi;
import callback.ApiCallback;
import order.OrderCache;
import app.prefs.AppPrefs;

public class OrderListActivity extends BaseActivityViewBinding<ActivityOrderListBinding> {
    public DefaultPageView pageView; // 显示页面状态，如无网络等各种页面状态
    public BaseQuickAdapter<OrderListItem, BaseViewHolder> adapter;

    // Set by OrderListActivity_ViewBinding; the screen itself uses binding.
    AppBarLayout appbar;
    AppBarView appBarView;
    DefaultPageView defaultPageView;
    RecyclerView rvOrder;

    @Override
    public void initView() {
        super.initView();

        binding.appBarView.setTitle("我的订单");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        });

        // 初始化pageView
        pageView = new DefaultPageView(getActivity());
        // Starts in EMPTY mode; loadOrders later switches it to LOADING, NETWORK_ERROR or back to
        // EMPTY.
        pageView.setMode(DefaultPageView.Mode.EMPTY);
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            // Retry calls loadOrders, which reads the cache first, so once a fetch has saved
            // orders no new request is sent.
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                // 点击pageView重试，则只加载数据
                loadOrders();
            }
        });

        // 配置RecyclerView
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.ordersRecyclerView.setLayoutManager(layoutManager);

        // 配置RecyclerView的Adapter
        adapter = new BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.item_order_card) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, OrderListItem item) {
                // 封装item对象里的属性到view中
                ImageView ivOrderIcon = holder.getView(R.id.ivOrderIcon);
                TextView tvOrderTitle = holder.getView(R.id.tvOrderTitle);
                TextView tvOrderAmount = holder.getView(R.id.tvOrderAmount);
                TextView tvMemberValidityDeadline = holder.getView(R.id.tvMemberValidityDeadline);
                TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
                TextView tvOrderCreateDate = holder.getView(R.id.tvOrderCreateDate);
                ConstraintLayout clOrderDescArea = holder.getView(R.id.clOrderDescArea);
                TextView tvOrderDesc = holder.getView(R.id.tvOrderDesc);

                // 根据type展示不同样式的订单
                if (item.getType() == 0) {
                    // 展示金额，会员图标
                    tvOrderAmount.setVisibility(View.VISIBLE);
                    clOrderDescArea.setVisibility(View.GONE);
                    ivOrderIcon.setImageResource(R.mipmap.ic_orders_vip);
                } else if (item.getType() == 1 || item.getType() == 2) {
                    // 展示描述，奖励图标
                    tvOrderAmount.setVisibility(View.GONE);
                    clOrderDescArea.setVisibility(View.VISIBLE);
                    ivOrderIcon.setImageResource(R.mipmap.ic_orders_award);
                } else {
                    // 默认：会员图标
                    ivOrderIcon.setImageResource(R.mipmap.ic_orders_vip);
                }

                // Every field is written for every type, whether or not its row is visible; types
                // outside 0 to 2 change only the icon and keep the rows' existing visibility.
                tvOrderTitle.setText(item.getTitle());
                // The amount is appended as is after the yuan sign, with no number formatting.
                tvOrderAmount.setText("￥" + item.getAmount());
                // Both times are epoch milliseconds wrapped in Date and shown as year/month/day
                // hour:minute:second in the device's default time zone.
                tvMemberValidityDeadline.setText(TimeUtils.date2String(new Date(item.getVipExpirationTimeTo())
                        , "yyyy/MM/dd HH:mm:ss"));
                tvOrderNo.setText(item.getOrderId());
                tvOrderCreateDate.setText(TimeUtils.date2String(new Date(item.getCreateTime())
                        , "yyyy/MM/dd HH:mm:ss"));

                if (!TextUtils.isEmpty(item.getDescription())) {
                    // Each two-character sequence of a backslash and n becomes a real line break,
                    // so a description stored as A\nB with a literal backslash shows on two lines.
                    tvOrderDesc.setText(item.getDescription().replace("\\n", "\n"));
                } else {
                    tvOrderDesc.setText("");
                }
            }
        };
        // The adapter shows pageView only while its list is empty, so the mode set in loadOrders
        // is visible only then.
        adapter.setEmptyView(pageView); // RecyclerView Adapter属性设置：没有数据时的空视图

        // 给RecyclerView设置Adapter
        binding.ordersRecyclerView.setAdapter(adapter);
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();

        // 加载订单列表
        loadOrders();
    }

    @Override
    public ActivityOrderListBinding inflateBinding(LayoutInflater inflater) {
        return ActivityOrderListBinding.inflate(inflater);
    }

    public final void loadOrders() {
        // A null cache means orders were never loaded; an empty cached list is shown as is without
        // a request.
        List<OrderListItem> orderList = OrderCache.getInstance().getOrders();
        if (orderList == null) {
            // LOADING shows while the request runs; a non-empty reply hides the empty view behind
            // the cards, so the mode is not reset.
            pageView.setMode(DefaultPageView.Mode.LOADING);

            // 服务器请求获取订单列表
            CloudApi.queryOrderList(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
                @Override
                public void onFailure(Throwable t, CommonResponseInfo e) {
                    // Nothing is cached on failure, so the next retry sends the request again.
                    pageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(CommonResponseInfo response) {
                    // The reply's data is converted into a list of OrderListItem using the
                    // TypeToken's generic type.
                    List<OrderListItem> orderList = response.getDataObject_Gzip(new TypeToken<List<OrderListItem>>() {
                    }.getType());

                    // The list is shown first and then saved, so later loads, including retries,
                    // read it from the cache even when it is empty.
                    adapter.setList(orderList);
                    if (orderList.size() <= 0) {
                        pageView.setMode(DefaultPageView.Mode.EMPTY);
                    }

                    // 把返回的订单列表，保存到OrderCache缓存管理器中
                    OrderCache.getInstance().saveOrders(orderList);
                }
            });
        } else {
            // 缓存了订单列表数据，直接展示
            adapter.setList(orderList);
            if (orderList.size() <= 0) {
                pageView.setMode(DefaultPageView.Mode.EMPTY);
            }
        }
    }
}
