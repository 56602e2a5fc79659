/*
 * Drives the drag handle of the text light screen's bottom sheet. When kind is 0, a collapse or
 * hide sets the handle to the up arrow, while an expand or half expand sets it to the down arrow
 * and also cancels and clears the activity's pending job. Every other kind ignores state changes,
 * and slide events are ignored for all kinds.
 */
package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.util.Log;
import android.view.View;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.textLight.TextLightActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    /**
     * Held as Object but cast to TextLightActivity in the kind 0 branch, so for that kind it must
     * be one or the cast throws.
     */
    public final Object target;

    public BottomSheetStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.kind) {
            case 0:
                // Expanded and half expanded fall through to the expanded branch. Collapsed and hidden
                // show the up arrow.
                // Every other state is ignored.
                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        Log.e("@@@AAA", "STATE_COLLAPSED");
                        ((ColorPickerScreenBinding) ((TextLightActivity) this.target).getBinding()).dragHandle.setImageResource(R.drawable.ic_up);
                        return;
                    } else if (newState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        return;
                    }
                }
                Log.e("@@@AAA", "STATE_EXPANDED");
                TextLightActivity textLightActivity = (TextLightActivity) this.target;
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).dragHandle.setImageResource(R.drawable.ic_down);
                // The job is read from the activity, cancelled with no cause if present, then set
                // to null so a later expansion finds nothing left to cancel.
                Job job = textLightActivity.job;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                textLightActivity.job = null;
                break;
        }
    }
}
