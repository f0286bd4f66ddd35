/*
 * Splash screen: onCreate starts LocationHelper's location request, makes the window fullscreen
 * and laid out over the whole screen, hides the progress bar and posts a LoadingRunnable to run
 * after delayMillis (2000 ms). It extends JPush's InstrumentedActivity and reports pause and
 * resume to JPushInterface; the back key is swallowed, so backing out cannot cut the delay short.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.utils.LocationHelper;

@ContentView(R.layout.activity_loading)
public class LoadingActivity extends InstrumentedActivity {

    @ViewInject(R.id.pb_loading)
    ProgressBar progressBar;
    private final int delayMillis = 2000;
    private Handler handler;
    Intent intent;
    Context context;

    private void initViews() {
        context = this;
        progressBar = findViewById(R.id.pb_loading);
        progressBar.setVisibility(View.GONE);
    }

    private void scheduleJump() {
        handler = new Handler();
        // A Handler made with no looper binds to the calling thread's looper, here the main one,
        // so LoadingRunnable runs on the UI thread after the delay.
        handler.postDelayed(new LoadingRunnable(this), delayMillis);
    }

    final void disableFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ANDing with the complement clears only the FLAG_FULLSCREEN bit, leaving the layout flags
        // set in onCreate in place.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        LocationHelper.getInstance().startLocation(getApplicationContext());
        // setFlags with the same value and mask sets just the fullscreen bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        initViews();
        scheduleJump();
    }

    // The back key is ignored on the splash screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so a back press reports the key as consumed.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
