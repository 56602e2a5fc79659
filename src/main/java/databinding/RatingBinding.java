/*
 * Gives the five-star dialog's views as final fields set once by the constructor; getRoot returns
 * the RelativeLayout that the dialog shows. The stars are five separate ImageView fields rather
 * than an array, so code that fills stars up to a rating must name each one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_rating_us, the five-star dialog (RatingDialog).
 */
public final class RatingBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView imgMood;
    @NonNull
    public final ImageView imgStar1;
    @NonNull
    public final ImageView imgStar2;
    @NonNull
    public final ImageView imgStar3;
    @NonNull
    public final ImageView imgStar4;
    @NonNull
    public final ImageView imgStar5;
    /**
     * A guide image kept apart from the five star fields.
     */
    @NonNull
    public final ImageView imgStarGuide;
    @NonNull
    public final AppCompatButton ratingButton;
    /**
     * ratingGuide and ratingMood are LinearLayout groups separate from the image fields above.
     */
    @NonNull
    public final LinearLayout ratingGuide;
    @NonNull
    public final LinearLayout ratingMood;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvStatus;

    /**
     * Fourteen positional arguments: root, then the images (mood, stars 1 to 5, guide), the
     * button, the two layouts and the three texts. The seven ImageViews in a row share a type, so
     * a star out of order compiles but binds the wrong star.
     */
    public RatingBinding(@NonNull RelativeLayout root, @NonNull ImageView imgMood, @NonNull ImageView imgStar1,
                         @NonNull ImageView imgStar2, @NonNull ImageView imgStar3, @NonNull ImageView imgStar4,
                         @NonNull ImageView imgStar5, @NonNull ImageView imgStarGuide, @NonNull AppCompatButton ratingButton,
                         @NonNull LinearLayout ratingGuide, @NonNull LinearLayout ratingMood, @NonNull TextView subTitleText,
                         @NonNull TextView titleText, @NonNull TextView tvStatus) {
        this.root = root;
        this.imgMood = imgMood;
        this.imgStar1 = imgStar1;
        this.imgStar2 = imgStar2;
        this.imgStar3 = imgStar3;
        this.imgStar4 = imgStar4;
        this.imgStar5 = imgStar5;
        this.imgStarGuide = imgStarGuide;
        this.ratingButton = ratingButton;
        this.ratingGuide = ratingGuide;
        this.ratingMood = ratingMood;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.tvStatus = tvStatus;
    }
}
