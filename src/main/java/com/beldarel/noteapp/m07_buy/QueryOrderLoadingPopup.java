/*
 * Bottom popup that shows the order-query loading layout; XPopup inflates the layout id returned
 * by getImplLayoutId into its bottom container.
 */
package com.beldarel.noteapp.m07_buy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 自定义从底部弹出的Popup，查询订单时展示加载中
 */
public class QueryOrderLoadingPopup extends BottomPopupView {

    public QueryOrderLoadingPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_buy_query_order_loading;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
