/*
 * Capture screen: the view setup adds nothing to the base class, the layout comes from
 * activity_capture, and the system bars are styled black with light icons.
 */
package com.beldarel.noteapp.m09_camera;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 拍摄
 */
public class CaptureActivity extends BaseActivity {

  @Override
  public void initView() {
    super.initView();

  }

  @Override
  public void setImmersionBarStyle(ImmersionBar immersionBar) {
    // Dark font and dark icons are turned off so that light status and navigation icons stay
    // readable on the black bars.
    immersionBar.statusBarDarkFont(false)
      .statusBarColor(android.R.color.black)
      .transparentStatusBar()
      .navigationBarColor(android.R.color.black)
      .navigationBarDarkIcon(false)
      .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_capture;
  }
}
