// Part of the ypx imagepicker stand-in: a headless fragment that starts one system picker or camera intent and
// hands its result back, then removes itself.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PickerFragment extends Fragment {
    public interface ResultHandler {
        void onResult(boolean ok, @Nullable Intent data);
    }

    private Intent intent;
    private ResultHandler handler;

    public static void start(Activity activity, Intent intent, ResultHandler handler) {
        PickerFragment fragment = new PickerFragment();
        fragment.intent = intent;
        fragment.handler = handler;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "ImagePicker").commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handler == null) {
            // re-created by the system: its listener is gone
            finish();
        } else if (savedInstanceState == null) {
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (handler != null) handler.onResult(resultCode == Activity.RESULT_OK, data);
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
