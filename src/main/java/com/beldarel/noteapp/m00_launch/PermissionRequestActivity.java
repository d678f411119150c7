/*
 * Shows the activity_permission_request layout on top of BaseActivity and adds nothing beyond the
 * inherited lifecycle.
 */
package com.beldarel.noteapp.m00_launch;

import android.os.Bundle;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;

public class PermissionRequestActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_request;
    }
}
