/*
 * Screen on BaseActivity that only supplies layout id 0.
 */
package com.beldarel.noteapp.m10_filepicker;

import com.beldarel.noteapp.common.BaseActivity;

/**
 * 导入
 */
public class FilePickerActivity extends BaseActivity {


  @Override
  public int getLayoutId() {
    return 0;
  }
}
