package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.util.Log;
import android.view.View;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.textLight.TextLightActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * The constructor index decides what target is and how bottom sheet state changes are handled.
 * Trimmed to the text light's kind 0; the other kinds were library code.
 */
public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int i;
    public final Object target;

    public BottomSheetStateListener(Object obj, int i) {
        this.i = i;
        this.target = obj;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        switch (this.i) {
            case 0:
                // These are BottomSheetBehavior states. 3 (expanded) and 6 (half expanded) fall
                // through to the expanded branch. 4 (collapsed) and 5 (hidden) show the up arrow.
                // Every other state is ignored.
                if (i != 3) {
                    if (i == 4 || i == 5) {
                        Log.e("@@@AAA", "STATE_COLLAPSED");
                        ((ColorPickerScreenBinding) ((TextLightActivity) this.target).getBinding()).dragHandle.setImageResource(R.drawable.ic_up);
                        return;
                    } else if (i != 6) {
                        return;
                    }
                }
                Log.e("@@@AAA", "STATE_EXPANDED");
                TextLightActivity textLightActivity = (TextLightActivity) this.target;
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).dragHandle.setImageResource(R.drawable.ic_down);
                // Any running job is cancelled and cleared when the sheet opens, so it cannot act
                // later.
                Job job = textLightActivity.job;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                textLightActivity.job = null;
                break;
        }
    }
}
