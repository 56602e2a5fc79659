// View binding of activity_level: the back button and the twelve level bars. The constructor takes
// the bars in the order of their ids' names (level1, level10, level11, level12, level2..level9).
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LevelBinding implements ViewBinding {
    /**
     * root is a LinearLayout; getRoot below returns it as a plain View.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView level1, level10, level11, level12, level2, level3, level4, level5, level6, level7, level8, level9;

    /**
     * Each bar lands in the field of its own name, so argument position and bar number differ:
     * level2 is the fifth bar passed, right after level12, and level9 is the last.
     */
    public LevelBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack, @NonNull ImageView level1,
            @NonNull ImageView level10, @NonNull ImageView level11, @NonNull ImageView level12,
            @NonNull ImageView level2, @NonNull ImageView level3, @NonNull ImageView level4,
            @NonNull ImageView level5, @NonNull ImageView level6, @NonNull ImageView level7,
            @NonNull ImageView level8, @NonNull ImageView level9) {
        // Only stores; no bar is looked up or checked. All thirteen arguments after root are
        // ImageViews, so a misplaced one compiles.
        this.root = root;
        this.btnBack = btnBack;
        this.level1 = level1;
        this.level10 = level10;
        this.level11 = level11;
        this.level12 = level12;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
        this.level6 = level6;
        this.level7 = level7;
        this.level8 = level8;
        this.level9 = level9;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
