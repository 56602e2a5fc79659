package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in for the Google Mobile Ads SDK activity of this name (not served by any registry); the app only names its class. */
public final class AdActivity extends Activity {
}
