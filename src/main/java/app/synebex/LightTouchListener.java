/*
 * Blocks touches on a control of the advanced light screen while the view model's flash state is
 * false. Returning true consumes the event, so the view never sees it; returning false lets the
 * view handle it normally. Both kinds behave the same.
 */
package app.synebex;

import android.view.MotionEvent;
import android.view.View;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LightTouchListener implements View.OnTouchListener {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                AdvanceSettingLightActivity owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Throws if the activity's view model has not been assigned yet.
                SyneBexViewModel viewModel = owner.advanceSettingViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                    throw null;
                }
                // areEqual treats a null value as not equal to FALSE, so a null state lets the
                // touch through just as TRUE does.
                return Intrinsics.areEqual(viewModel.flashStateLive.getValue(), Boolean.FALSE);
            default:
                AdvanceSettingLightActivity owner2 = this.activity;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                SyneBexViewModel viewModel2 = owner2.advanceSettingViewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                    throw null;
                }
                return Intrinsics.areEqual(viewModel2.flashStateLive.getValue(), Boolean.FALSE);
        }
    }

    public LightTouchListener(AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.activity = advanceSettingLightActivity;
    }
}
