/*
 * Throttles clicks app-wide with one static timestamp shared by every view it wraps.
 */
package app.ui.clicks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The screens' click helper: a click runs its action unless another ran less than minInterval ms
 * before. lastActionTime also keeps an app-open ad from showing right after a click.
 */
public abstract class ClickUtils {
    public static long lastActionTime;
    public static long minInterval = 500L;

    public static void setOnClick(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // The test is strictly greater. With the 500 ms default, after a run at 1000 a click
            // at 1500 is dropped and one at 1501 runs. Dropped clicks leave lastActionTime alone,
            // and since it starts at 0 the first click always goes through.
            if (now - lastActionTime > minInterval) {
                lastActionTime = now;
                action.invoke(v);
            }
        });
    }
}
