/*
 * Shows the activity_convert_cache layout through BaseActivity. SplashActivity starts this screen
 * for a result with request code 2000 and continues launching only on RESULT_OK.
 */
package com.beldarel.noteapp.m00_launch;

import android.os.Bundle;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;

public class ConvertCacheActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_cache;
    }
}
