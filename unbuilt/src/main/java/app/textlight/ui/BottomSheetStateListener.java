package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.util.Log;
import android.view.View;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.textLight.TextLightActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import continuation.d1_2;

/**
 * The constructor index decides what target is and how bottom sheet state changes are handled.
 */
public final class BottomSheetStateListener extends e9.b_2 {
    public final int i;
    public final Object target;

    public BottomSheetStateListener(Object obj, int i) {
        this.i = i;
        this.target = obj;
    }

    @Override
    public final void b(View view) {
    }

    @Override
    public final void c(int i, View view) {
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
                d1_2 job = textLightActivity.job;
                if (job != null) {
                    job.a(null);
                }
                textLightActivity.job = null;
                break;
            case 1:
                // Case 1 cancels the target only when the sheet becomes hidden.
                if (i == 5) {
                    ((e9.g_2) this.target).cancel();
                }
                break;
            case 2:
                if (i == 5) {
                    e9.h_2 sheetController = (e9.h_2) this.target;
                    int value = e9.h_2.b;
                    sheetController.b();
                }
                break;
            default:
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
                int handleValue = BottomSheetDragHandleView.l;
                // Every new state is forwarded to the drag handle view.
                bottomSheetDragHandleView.d(i);
                break;
        }
    }
}
