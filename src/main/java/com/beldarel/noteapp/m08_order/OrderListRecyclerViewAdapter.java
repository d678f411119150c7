/*
 * Feeds order items into a RecyclerView through BaseQuickAdapter, which inflates the order card
 * layout for each row and calls convert once per position to bind it.
 */
package com.beldarel.noteapp.m08_order;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.OrderListItem;

import java.util.List;

public class OrderListRecyclerViewAdapter extends BaseQuickAdapter<OrderListItem, BaseViewHolder> {

    private Context context;

    public OrderListRecyclerViewAdapter(Context context, @Nullable List<OrderListItem> data) {
        // A null list is allowed; the base adapter then starts empty.
        super(R.layout.item_order_card, data);
        this.context = context;
    }
    @Override
    public void convert(BaseViewHolder helper, OrderListItem item) {

    }
}
