/*
 * Activity that receives a push-notification click through Umeng's UmengNotifyClick and sends the
 * user into the app. onCreate and onNewIntent hand each incoming intent to the listener. Its
 * onMessage callback then chooses the target screen on the UI thread and finishes this activity.
 */
package com.beldarel.noteapp.common.umeng.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m00_launch.SplashActivity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import app.lifecycle.ActivityTracker;

/**
 * 用于接收点击厂商的消息
 */
public class MfrMessageActivity extends Activity {

    public static final String TAG = "MfrMessageActivity";

    public final UmengNotifyClick messageClickListener = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            message.getRaw().toString();
            // The choice starts activities, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityTracker hostStackActivityTracker = ActivityTracker.getInstance(getApplication());
                    // If MainActivity is still tracked, the user goes straight back to it.
                    // Otherwise the launch flow starts from SplashActivity with no transition
                    // animation.
                    if (hostStackActivityTracker.hasActivityOfClass(MainActivity.class)) {
                        Intent mainIntent = new Intent(MfrMessageActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent openBrandIntent = new Intent(MfrMessageActivity.this, SplashActivity.class);
                        openBrandIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(openBrandIntent);
                        finish();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mfr_message_layout);

        messageClickListener.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarding here lets a click that reuses this instance be handled as well.
        messageClickListener.onNewIntent(intent);
    }

}
