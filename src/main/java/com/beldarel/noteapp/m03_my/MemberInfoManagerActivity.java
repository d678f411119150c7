/*
 * Shows the signed-in user's account details as a menu list and offers two actions: account
 * deletion and logout. initView builds MultiItem rows from stored user info, membership status and
 * the record and schedule counts. It hands them to CommMenuAdapter and routes each tap by the
 * row's item type, then by the MenuItem type code. Deletion opens DeleteAccountActivity with
 * request code 2003, and onActivityResult closes this screen when that activity returns RESULT_OK.
 * Logout clears the session, shows a toast and closes the screen about a second later.
 */
package com.beldarel.noteapp.m03_my;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.commonmenu.CommMenuAdapter;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityMemberInfoManagerBinding;
import com.beldarel.noteapp.m05_editor.RecordManager;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import async.TaskCallback;
import app.util2.DelayHelper;
import app.login.OneKeyLoginManager;
import menu.MenuItem;
import menu.MultiItem;
import menu.OnMenuActionListener;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import app.toast.ToastHelper;

public class MemberInfoManagerActivity extends BaseActivityViewBinding<ActivityMemberInfoManagerBinding> {

    /**
     * Holds the rows built in initView. The click listener reads rows back through it by position,
     * so it is assigned before the listener is attached.
     */
    public CommMenuAdapter adapter;

    // Set by MemberInfoManagerActivity_ViewBinding; the screen itself uses binding.
    AppBarView appBarView;
    RecyclerView rv;


    @Override
    public void initView() {
        super.initView();

        binding.appBarView.setTitle("用户信息");
        binding.appBarView.setOnBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Read once while the screen is built, so the values shown stay fixed while the screen is
        // open. It must not be null here, because the next row calls getNickname on it without a
        // check.
        UserInfo userInfo = AppPrefs.getUserInfo();

        // 初始化菜单数据
        List<MultiItem> menuList = new ArrayList<>();
        // Item type 1 rows carry no MenuItem, and onItemClick matches neither of its branches for
        // them, so tapping one does nothing.
        menuList.add(new MultiItem(1, null));


        // Type 0 rows hold a MenuItem whose type code (1002 here) is what onItemClick compares
        // against. Among the codes added below, only 1006 reacts to a tap.
        menuList.add(new MultiItem(0,
                MenuItem.createWithRight(1002, "手机号", userInfo.getNickname())
        ));

        menuList.add(new MultiItem(0,
                MenuItem.createWithRight(1003, "会员有效期至", AccountStatus.getVipExpiryText())
        ));

        menuList.add(new MultiItem(0,
                MenuItem.createWithRight(1004, "会员状态", AccountStatus.getVipStatusText())
        ));

        // 我的记录
        menuList.add(new MultiItem(0,
                MenuItem.createWithRight(
                        1005,
                        getResources().getString(R.string.my_record_title),
                        RecordManager.getInstance().countActiveRecords() + "条"
                )
        ));

        // 我的计划
        menuList.add(new MultiItem(0,
                MenuItem.createWithRight(
                        1008,
                        getResources().getString(R.string.my_schedule_title),
                        ScheduleManager.getInstance().countSchedules() + "条"
                )
        ));

        // 注销账号
        menuList.add(new MultiItem(0,
                MenuItem.createTitle(1006, "注销账号")
        ));

        // A second empty type 1 row, followed by a type 2 row. onItemClick treats type 2 as the
        // logout entry.
        menuList.add(new MultiItem(1, null));

        // 退出登录
        menuList.add(new MultiItem(2, null));

        adapter = new CommMenuAdapter(menuList);
        adapter.setOnFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onSwitchChanged(int position, boolean isChecked, Switch switchCtl) {
            }

            @Override
            public void onItemClick(int position) {
                MultiItem multiItem = adapter.getItem(position);
                // Type 0 rows always return after their check, so a type 0 row never falls through
                // to the logout branch below.
                if (multiItem.getItemType() == 0) {
                    int menuType = multiItem.getMenuItem().getType();

                    if (menuType == 1006) {
                        DialogHelper.showDeleteAccountDialog(
                                getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), DeleteAccountActivity.class);
                                        // 2003 is the same request code that onActivityResult
                                        // checks before closing this screen after a deletion.
                                        startActivityForResult(intent, 2003);

                                        // 日志统计
                                        EventTracker.trackDeleteAccountClick();
                                    }
                                }
                        );
                    }

                    return;
                }

                if (multiItem.getItemType() == 2) {
                    DialogHelper.showLogoutDialog(
                            getActivity(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 退出登录
                                    OneKeyLoginManager.getInstance().clearUserSession("normal");

                                    // The session is cleared before the toast and the delayed
                                    // close, so the state is already logged out even if the screen
                                    // is left early.
                                    ToastHelper.showToastText("账号已退出");

                                    // 延迟1秒后关闭页面
                                    DelayHelper.getTaskRunner().runInBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The one-second sleep runs through the background
                                            // task runner, so the toast stays readable without
                                            // blocking the UI. finish is called only from the
                                            // callback after the sleep ends.
                                            DelayHelper.sleepQuietly(1000L);
                                        }
                                    }).subscribe(new TaskCallback<Void>() {
                                        @Override
                                        public void onResult(Void v) {
                                            finish();
                                        }
                                    });
                                }
                            }
                    );

                    return;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the deletion request closes this screen. A cancelled deletion
        // leaves the user on it.
        if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public ActivityMemberInfoManagerBinding inflateBinding(LayoutInflater layoutInflater) {
        // Supplies the binding that the base class exposes as binding, which initView uses for
        // every view it touches.
        return ActivityMemberInfoManagerBinding.inflate(layoutInflater);
    }
}
