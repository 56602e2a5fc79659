package com.torreza.flashlightled.ui.main;

import android.content.Intent;

/** What the main screen's screen-light button leads to, once its interstitial is done: the screen light. */
final class ScreenLightAdAction implements Runnable {
    private final MainActivity activity;

    ScreenLightAdAction(MainActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        activity.startActivity(new Intent().setClassName(activity, "com.torreza.flashlightled.ui.screen_light.ScreenLightActivity"));
    }

    @Override
    public void run() {
        proceed();
    }
}
