/*
 * Builds a settings menu and shows it in a RecyclerView. initView fills a CommMenuAdapter from
 * buildSettingItems and sends taps on entries, by their numeric type, to notification settings, a
 * redeem-code screen, the about screen or one of two browser pages. onResume rebuilds the same
 * list and passes it to the existing adapter, so the notification entry's status text and color
 * track the current permission state. The adapter field is set in initView and read both by the
 * click handler and by onResume, which skips the rebuild while the field is still null.
 */
package com.beldarel.noteapp.m18_settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.widget.commonmenu.CommMenuAdapter;
import com.beldarel.noteapp.databinding.ActivitySettingListBinding;
import com.beldarel.noteapp.m15_about.AboutActivity;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;

import menu.MultiItem;
import menu.MenuItem;
import menu.OnMenuActionListener;

public class SettingListActivity extends BaseActivityViewBinding<ActivitySettingListBinding> {

    /**
     * Shared by initView, the click listener and onResume, and null until initView has run.
     */
    public CommMenuAdapter adapter;

    @Override
    public ActivitySettingListBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivitySettingListBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("设置");

        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The list is built once here; later rebuilds go through adapter.setList in onResume
        // instead of creating a new adapter.
        List<MultiItem> items = buildSettingItems();
        adapter = new CommMenuAdapter(items);
        adapter.setOnFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter is read at click time, so once onResume has called setList, the
                // position indexes into the rebuilt items.
                CommMenuAdapter adaptr = getAdapter(SettingListActivity.this);
                MultiItem item = adaptr.getItem(position);
                // item type 0 is a clickable menu entry, 1 a section spacer
                if (item.getItemType() == 0) {
                    // The type is the id passed to createWithArrow or createTitle in
                    // buildSettingItems, so the entry built with 9999 starts AboutActivity. Any
                    // type without a case does nothing.
                    int type = item.getMenuItem().getType();
                    switch (type) {
                        case 1001: {
                            PermissionHelper.openNotificationSettings(getActivityForPermission(SettingListActivity.this));
                            break;
                        }
                        case 9001: {
                            Intent intent = new Intent(getActivityForRedeem(SettingListActivity.this), RedeemCodeActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case 9999: {
                            Intent intent = new Intent(getActivityForAbout(SettingListActivity.this), AboutActivity.class);
                            startActivity(intent);
                            break;
                        }
                        case 9998: {
                            CommonBrowserActivity.startSdkInfoPrivacy(getActivityForSdkList(SettingListActivity.this));
                            break;
                        }
                        case 9997: {
                            CommonBrowserActivity.startPersonalInfoPrivacy(getActivityForPrivacy(SettingListActivity.this));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked, Switch switchView) {

            }
        });
        binding.recyclerView.setAdapter(adapter);


    }

    /**
     * Each of these static helpers returns whatever getActivity() gives for the instance passed
     * in, and the click handler uses that result as the context for its intents and helper calls.
     */
    public static Activity getActivityForPrivacy(SettingListActivity SettingListActivity) {
        return SettingListActivity.getActivity();
    }

    public static Activity getActivityForSdkList(SettingListActivity SettingListActivity) {
        return SettingListActivity.getActivity();
    }

    public static Activity getActivityForAbout(SettingListActivity SettingListActivity) {
        return SettingListActivity.getActivity();
    }

    /**
     * Returns the instance's adapter field, which is null if initView has not run yet.
     */
    public static CommMenuAdapter getAdapter(SettingListActivity SettingListActivity) {
        return SettingListActivity.adapter;
    }

    public static Activity getActivityForPermission(SettingListActivity SettingListActivity) {
        return SettingListActivity.getActivity();
    }

    public static Activity getActivityForRedeem(SettingListActivity SettingListActivity) {
        return SettingListActivity.getActivity();
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rebuild so the notification permission status is refreshed
        if (adapter != null) {
            List<MultiItem> newItems = buildSettingItems();
            adapter.setList(newItems);
        }
    }


    /**
     * Returns a new list on each call: eight items in all, with spacers (type 1) at positions 0, 2
     * and 4, notifications at 1, redeem at 3, and the personal-info, SDK and about entries at 5 to
     * 7.
     */
    public final List<MultiItem> buildSettingItems() {
        List<MultiItem> items = new ArrayList<>();

        items.add(new MultiItem(1, MenuItem.createTitleOnly("")));

        // The status text comes from PermissionHelper at build time, so it only changes when the
        // list is rebuilt.
        MenuItem notificationItem = MenuItem.createWithArrow(1001, getResources().getString(R.string.main_perm_notification_name), getResources().getString(R.string.main_perm_notification_hint), PermissionHelper.getNotificationStatus(getActivity()), true);
        MenuItem.TextColor notificationTitleTextColor = new MenuItem.TextColor();
        // The color goes on the RIGHT_CONTENT slot: accent when areNotificationsEnabled2 reports
        // true, hint gray otherwise.
        if (PermissionHelper.areNotificationsEnabled2(getActivity())) {
            notificationTitleTextColor.setColor(getResources().getColor(R.color.colorAccent));
        } else {
            notificationTitleTextColor.setColor(getResources().getColor(R.color.common_hint_gray));
        }
        notificationItem.putTextColor(MenuItem.ItemSlot.RIGHT_CONTENT, notificationTitleTextColor);
        items.add(new MultiItem(0, notificationItem));

        // Empty title-only spacer entries separate the groups and have no click action.
        items.add(new MultiItem(1, MenuItem.createTitleOnly("")));
        items.add(new MultiItem(0, MenuItem.createTitle(9001, "兑换码")));
        items.add(new MultiItem(1, MenuItem.createTitleOnly("")));
        items.add(new MultiItem(0, MenuItem.createTitle(9997, "收集个人信息清单")));
        items.add(new MultiItem(0, MenuItem.createTitle(9998, "第三方SDK共享清单")));
        items.add(new MultiItem(0, MenuItem.createTitle(9999, "关于")));

        return items;
    }
}
