/*
 * Opens the screen light from the main screen; run only calls proceed, so it works as a Runnable
 * handed to an ad and also when called directly.
 */
package com.torreza.flashlightled.ui.main;

import android.content.Intent;

import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity;

/** What the main screen's screen-light button leads to, once its interstitial is done: the screen light. */
final class ScreenLightAdAction implements Runnable {
    private final MainActivity activity;

    ScreenLightAdAction(MainActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        activity.startActivity(new Intent(activity, ScreenLightActivity.class));
    }

    @Override
    public void run() {
        proceed();
    }
}
