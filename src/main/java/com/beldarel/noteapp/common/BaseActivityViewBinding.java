/*
 * Base activity like BaseActivity, except that the content view comes from a ViewBinding built by
 * inflateBinding and kept in binding. onCreate runs EventBus registration, handleIntentExtras,
 * status-bar styling, binding inflation with setContentView, the optional hide-keyboard-on-tap,
 * then initData, initView and afterInitViews. onStart counts starts so isFirstStart can tell the
 * first start from later ones. The loading popup is created once and reused.
 */
package com.beldarel.noteapp.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.beldarel.noteapp.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.impl.LoadingPopupView;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * 最基础的 Activity
 */
public abstract class BaseActivityViewBinding<T extends ViewBinding> extends AppCompatActivity {

	public LoadingPopupView loadingPopup;

	/**
	 * 绑定 XML 布局
	 */
	public T binding;

	/**
	 * Incremented in onStart, not onResume, so it counts starts; it is 0 until the first onStart.
	 */
	public int resumeCount = 0;

	/**
	 * 实例化 binding
	 */
	public abstract T inflateBinding(LayoutInflater inflater);

	/**
	 * 状态栏沉浸。子类可以重写，并不总是必需执行
	 */
	public ImmersionBar immersionBar;

	public void setImmersionBarStyle(ImmersionBar immersionBar) {
		immersionBar
				.statusBarDarkFont(true)
				.statusBarColor(R.color.colorPrimaryDark)
				.transparentStatusBar()
				.navigationBarColor(R.color.common_nav_bar_color_light)
				.navigationBarDarkIcon(true)
				.init();
	}

	/**
	 * Private here; subclasses change the bar style only by overriding setImmersionBarStyle.
	 */
	private void initImmersionBar() {
		//在BaseActivity中统一设置状态栏
		immersionBar = ImmersionBar.with(this);
		setImmersionBarStyle(immersionBar);
	}

	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight() {
		Resources resources = getApplicationContext().getResources();
		final String STATUS_BAR_HEIGHT = "status_bar_height";
		int resourceId = resources.getIdentifier(STATUS_BAR_HEIGHT, "dimen", "android");
		int result = 0;
		if (resourceId > 0) {
			result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.isEventBusEnabled()) {
			EventBus.getDefault().register(this);
		}

		Intent intent = getIntent();
		handleIntentExtras(intent.getExtras());

		initImmersionBar();

		// Inflated after handleIntentExtras, so binding is still null there but set by the time
		// initData, initView and afterInitViews run.
		this.binding = this.inflateBinding(getLayoutInflater());

		View rootView = binding.getRoot();
		setContentView(rootView);

		if (this.isHideKeyboardOnTouch()) {
			View view = getWindow().getDecorView().findViewById(android.R.id.content);
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					KeyboardUtils.hideSoftInput(BaseActivityViewBinding.this);
				}
			});
		}

		this.initData();
		this.initView();
		this.afterInitViews();
	}

	/**
	 * 判断是否为第一次启动
	 */
	public boolean isFirstStart() {
		// Example: the first onStart makes the count 1, giving true; after returning from the
		// background the second onStart makes it 2, giving false. Calls from onCreate see 0 and
		// also get true.
		return resumeCount <= 1;
	}

	@Override
	public void onStart() {
		// Incremented before super.onStart, so anything started from within super already sees the
		// current start counted.
		resumeCount++;
		super.onStart();
	}

	public void afterInitViews() {

	}

	@Override
	public void onDestroy() {
		if (this.isEventBusEnabled()) {
			// Must mirror the register call in onCreate.
			EventBus.getDefault().unregister(this);
		}

		super.onDestroy();
	}

	public void initView() {

	}

	public void initData() {

	}

	public Activity getActivity() {
		return this;
	}

	public boolean isHideKeyboardOnTouch() {
		return false;
	}

	public boolean isEventBusEnabled() {
		return false;
	}

	public void handleIntentExtras(Bundle extras) {

	}

	public void showLoading() {
		showLoadingMessage(null);
	}

	public void dismissLoading() {
		if (this.loadingPopup != null) {
			this.loadingPopup.dismiss();
		}
	}

	public void showLoadingMessage(String message) {
		if (this.loadingPopup == null) {
			// Created once with outside-tap and back-press dismissal turned off, and kept after
			// dismiss, so later calls take the else branch.
			this.loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
					.dismissOnTouchOutside(false)
					.dismissOnBackPressed(false)
					.isDestroyOnDismiss(false)
					.isLightNavigationBar(true)
					.asLoading(message)
					.show();
		} else {
			this.loadingPopup.setTitle(message);
			this.loadingPopup.show();
		}
	}

}
