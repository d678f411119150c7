/*
 * Screen on BaseActivity that only supplies layout id 0.
 */
package com.beldarel.noteapp.m11_filepreview;

import com.beldarel.noteapp.common.BaseActivity;

public class FilePreviewActivity extends BaseActivity {


  @Override
  public int getLayoutId() {
    return 0;
  }
}
