/*
 * Opens the compass from the main screen; run only calls proceed, so it works as a Runnable handed
 * to an ad and also when called directly.
 */
package com.torreza.flashlightled.ui.main;

import android.content.Intent;

import com.torreza.flashlightled.ui.compass.CompassActivity;

/** What the main screen's compass button leads to, once its interstitial is done: the compass. */
final class CompassAdAction implements Runnable {
    private final MainActivity activity;

    CompassAdAction(MainActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        activity.startActivity(new Intent(activity, CompassActivity.class));
    }

    @Override
    public void run() {
        proceed();
    }
}
