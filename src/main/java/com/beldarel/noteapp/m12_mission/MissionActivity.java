/*
 * Screen on BaseActivity that only supplies layout id 0.
 */
package com.beldarel.noteapp.m12_mission;

import com.beldarel.noteapp.common.BaseActivity;

public class MissionActivity extends BaseActivity {


  @Override
  public int getLayoutId() {
    return 0;
  }
}
