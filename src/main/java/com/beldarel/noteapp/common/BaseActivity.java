/*
 * Base activity whose onCreate runs a fixed sequence that subclasses join by overriding hooks:
 * optional EventBus registration, handleIntentExtras, status-bar styling, the content view from
 * getLayoutId, optional hide-keyboard-on-tap, then initData, initView and afterInitViews in that
 * order. A single loading popup is created on first use and reused afterwards.
 */
package com.beldarel.noteapp.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.beldarel.noteapp.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.impl.LoadingPopupView;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * 最基础的Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Null until the first showLoadingMessage call; dismissLoading does nothing while it is null.
	 */
	public LoadingPopupView loadingPopup;

	/**
	 * @return 布局id
	 */
	public abstract int getLayoutId();

	/**
	 * 状态栏沉浸。子类可以重写，并不总是必需执行
	 */
	public ImmersionBar immersionBar;

	/**
	 * Default status and navigation bar style; an override must still end with init() or
	 * ImmersionBar applies nothing.
	 */
	public void setImmersionBarStyle(ImmersionBar immersionBar) {
		immersionBar
				.statusBarDarkFont(true)
				.statusBarColor(R.color.colorPrimaryDark)
				.transparentStatusBar()
				.navigationBarColor(R.color.common_nav_bar_color_light)
				.navigationBarDarkIcon(true)
				.init();
	}

	public final void initImmersionBar() {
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
		// getIdentifier returns 0 when the resource is absent, and the method then returns 0.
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

		// Paired with the unregister in onDestroy, so isEventBusEnabled must return the same value
		// both times.
		if (this.isEventBusEnabled()) {
			EventBus.getDefault().register(this);
		}

		Intent intent = getIntent();
		// Runs before setContentView, so handleIntentExtras cannot reach any views; getExtras may
		// be null when the intent carries no extras.
		handleIntentExtras(intent.getExtras());

		initImmersionBar();

		int layoutId = this.getLayoutId();
		// A layout id of 0 or less skips setContentView, leaving the subclass to set its own
		// content.
		if (layoutId > 0) {
			setContentView(layoutId);
		}

		if (this.isHideKeyboardOnTouch()) {
			View view = getWindow().getDecorView().findViewById(android.R.id.content);
			// Made clickable so that taps on empty parts of the content root reach the listener
			// and hide the keyboard.
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					KeyboardUtils.hideSoftInput(BaseActivity.this);
				}
			});
		}

		this.initData();
		this.initView();
		this.afterInitViews();
	}

	public void afterInitViews() {

	}

	@Override
	public void onDestroy() {
		if (this.isEventBusEnabled()) {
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
			// Back press and outside taps cannot close it, and isDestroyOnDismiss(false) keeps it
			// alive for reuse by later calls.
			this.loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
					.dismissOnTouchOutside(false)
					.dismissOnBackPressed(false)
					.isDestroyOnDismiss(false)
					.isLightNavigationBar(true)
					.asLoading(message)
					.show();
		} else {
			// On the reuse path only the title changes; showLoading passes null here.
			this.loadingPopup.setTitle(message);
			this.loadingPopup.show();
		}
	}

}
