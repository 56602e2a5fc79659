// View binding of activity_siren: the five mode buttons, each with its selection dot, and Back.
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SirenBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView btnBack;
    /**
     * The five mode buttons are LinearLayouts listed alphabetically, btnFire to btnWarning, in the
     * fields and the arguments alike.
     */
    @NonNull
    public final LinearLayout btnFire;
    @NonNull
    public final LinearLayout btnPolice;
    @NonNull
    public final LinearLayout btnSiren;
    @NonNull
    public final LinearLayout btnWar;
    @NonNull
    public final LinearLayout btnWarning;
    // The dots (ids dotFire, dotPolice, dotSiren, dotWar, dotWarning) under the names the modes use.
    @NonNull
    public final ImageView fireSelected;
    @NonNull
    public final ImageView policeSelected;
    @NonNull
    public final ImageView sirenSelected;
    @NonNull
    public final ImageView biohazardSelected;
    @NonNull
    public final ImageView alarmSelected;
    /**
     * main is a RelativeLayout of its own, passed last and distinct from root.
     */
    @NonNull
    public final RelativeLayout main;

    /**
     * Takes the dots under their id names and stores them under mode names: dotFire to
     * fireSelected, dotPolice to policeSelected and dotSiren to sirenSelected, but dotWar to
     * biohazardSelected and dotWarning to alarmSelected.
     */
    public SirenBinding(@NonNull RelativeLayout root, @NonNull ImageView btnBack, @NonNull LinearLayout btnFire,
                        @NonNull LinearLayout btnPolice, @NonNull LinearLayout btnSiren, @NonNull LinearLayout btnWar,
                        @NonNull LinearLayout btnWarning, @NonNull ImageView dotFire, @NonNull ImageView dotPolice,
                        @NonNull ImageView dotSiren, @NonNull ImageView dotWar, @NonNull ImageView dotWarning,
                        @NonNull RelativeLayout main) {
        // Only stores; nothing is looked up, so each field is exactly the argument in its slot.
        this.root = root;
        this.btnBack = btnBack;
        this.btnFire = btnFire;
        this.btnPolice = btnPolice;
        this.btnSiren = btnSiren;
        this.btnWar = btnWar;
        this.btnWarning = btnWarning;
        this.fireSelected = dotFire;
        this.policeSelected = dotPolice;
        this.sirenSelected = dotSiren;
        // These are the two names that differ from their id: a change to the war or warning dot
        // goes through biohazardSelected or alarmSelected.
        this.biohazardSelected = dotWar;
        this.alarmSelected = dotWarning;
        this.main = main;
    }
}
