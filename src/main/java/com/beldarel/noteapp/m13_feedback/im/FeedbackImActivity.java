/*
 * Sets up a feedback conversation screen with a back button, a pull-to-refresh container and a
 * vertical list. In initView, the list's adapter gets six wrapped items that alternate left and
 * right types. The adapter picks each row's layout from the type the wrapped item reports. An
 * empty-state page is attached to the adapter for the case where there are no rows.
 */
package com.beldarel.noteapp.m13_feedback.im;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import v4.ItemWrapper;

public class FeedbackImActivity extends BaseActivity {

    public ImageButton backButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView workOrderList;
    public FeedbackImRecyclerViewAdapter feedbackAdapter;
    public DefaultPageView emptyView;

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        workOrderList = findViewById(R.id.rclWorkOrders);

        // The empty page is built in code rather than found in the layout. It is put in EMPTY mode
        // before being handed to the adapter.
        emptyView = new DefaultPageView(this);
        emptyView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {

            }
        });
        emptyView.setMode(DefaultPageView.Mode.EMPTY);

        // A LinearLayoutManager is vertical by default, so rows stack top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        workOrderList.setLayoutManager(manager);

        // Rows appear in list order, so this gives LEFT, RIGHT, LEFT, RIGHT, LEFT, RIGHT across
        // six rows. The adapter looks up each row's layout by the wrapper's item type.
        List<ItemWrapper> list = new ArrayList<>();
        list.add(new ItemWrapper(new FeedbackLeftItem()));
        list.add(new ItemWrapper(new FeedbackRightItem()));
        list.add(new ItemWrapper(new FeedbackLeftItem()));
        list.add(new ItemWrapper(new FeedbackRightItem()));
        list.add(new ItemWrapper(new FeedbackLeftItem()));
        list.add(new ItemWrapper(new FeedbackRightItem()));
        feedbackAdapter = new FeedbackImRecyclerViewAdapter(this, list);

        // The adapter shows the empty view in place of rows only when its data is empty. With the
        // six items above, it stays hidden.
        feedbackAdapter.setEmptyView(emptyView);
        workOrderList.setAdapter(feedbackAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_im;
    }
}
