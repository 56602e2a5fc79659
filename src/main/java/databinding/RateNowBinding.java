/*
 * Gives the first rate prompt's views as final fields set once by the constructor; getRoot returns
 * the RelativeLayout that the dialog shows.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_rate_now, the first rate prompt (RateNowDialog).
 */
public final class RateNowBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView btnClose;
    /**
     * goodButton and notReallyButton are the two answers, both AppCompatButton; btnClose is an
     * image, not a button.
     */
    @NonNull
    public final AppCompatButton goodButton;
    @NonNull
    public final AppCompatButton notReallyButton;
    @NonNull
    public final TextView titleText;

    /**
     * The order is root, close, good, not-really, title. The two buttons share a type, so swapping
     * them compiles but inverts the answers.
     */
    public RateNowBinding(@NonNull RelativeLayout root, @NonNull ImageView btnClose, @NonNull AppCompatButton goodButton,
                          @NonNull AppCompatButton notReallyButton, @NonNull TextView titleText) {
        this.root = root;
        this.btnClose = btnClose;
        this.goodButton = goodButton;
        this.notReallyButton = notReallyButton;
        this.titleText = titleText;
    }
}
