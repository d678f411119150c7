/*
 * Base for tab fragments that supply a ViewBinding. onCreateView asks the subclass for the binding
 * and returns its root. onViewCreated then optionally registers with the default EventBus and
 * calls beforeInitView, initView and initValue in that order.
 */
package com.beldarel.noteapp.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：Fragment基类
 */
public abstract class BaseTabFragment<T extends ViewBinding> extends Fragment {

    /**
     * 使用EventBus需要复写这个方法
     *
     * @return 是否注册EventBus
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 初始化View之前执行
     */
    public void beforeInitView() {

    }

    /**
     * 初始化View
     */
    public void initView() {

    }

    /**
     * 初始化Value
     */
    public void initValue() {

    }

    protected T mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBinding is assigned here, so it is only usable from onCreateView onward.
        mBinding = onSetViewBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters because the view can be recreated while the fragment
        // lives on, and registration is only undone in onDestroy.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        beforeInitView();
        initView();
        initValue();
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            // Uses the same isRegisterEventBus answer as registration, so an override should
            // return a constant value.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public abstract T onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
}
