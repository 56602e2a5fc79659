/*
 * Shows a bottom-anchored, non-cancelable star-rating prompt whose mood image, stars and texts
 * follow the rating field. onCreateView prepares the window and checks seventeen required views
 * from the layout, binding most of them. onViewCreated attaches the back-key listener, a handler
 * on the rating button and one handler per star, draws the starting state with updateRating, and
 * then runs the shown callback. updateRating clears every star before applying the branch for the
 * current value, so each call redraws the stars from rating alone. The shown and dismissed hooks
 * are optional and run only when set.
 */
package app.ratedialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.torreza.flashlightled.R;
import databinding.RatingBinding;
import app.ui.clicks.ClickUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * The key listener and every click handler created in onViewCreated receive this instance.
 */
public final class RatingDialog extends DialogFragment {
    public RatingBinding binding;
    /**
     * Optional hooks; a null hook is skipped. The dismiss hook runs after the superclass handles
     * the dismissal, and the shown hook runs after all listeners are attached.
     */
    public Function0 onDismissCallback;
    public Function0 onRatingSelected;
    public Function0 onShownCallback;
    /**
     * Current star count read by updateRating: 0 means no choice yet, and 1 to 5 select that many
     * stars. It starts at 0, the float default, so the first draw uses the not-rated branch.
     * Values other than these six exact numbers, such as 2.5, match no branch.
     */
    public float rating;

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not cancelable, so the framework does not close it on back. The back key still closes it
        // because the key listener set in onViewCreated receives the event before the dialog's own
        // back handling and dismisses explicitly.
        setCancelable(false);
        Dialog dialog = getDialog();
        // Both checks throw when the fragment has no dialog window, as happens when it is used as
        // an ordinary embedded fragment.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A window feature must be requested before the dialog's content is set, which the
        // fragment does only after onCreateView returns. Requested later, the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background above leaves the inflated layout as the only visible surface.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(attributes);
        View inflate = layoutInflater.inflate(R.layout.dialog_rating_us, viewGroup, false);
        // Each lookup stores its id in i before searching, so when a search returns null, i still
        // names that view for the exception at the end. The first missing view stops the chain.
        int i = R.id.bg_rating;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.img_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView != null) {
                i = R.id.img_mood;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView2 != null) {
                    i = R.id.img_star1;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView3 != null) {
                        i = R.id.img_star2;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                        if (imageView4 != null) {
                            i = R.id.img_star3;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                            if (imageView5 != null) {
                                i = R.id.img_star4;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                if (imageView6 != null) {
                                    i = R.id.img_star5;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                    if (imageView7 != null) {
                                        i = R.id.img_star_guide;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                        if (imageView8 != null) {
                                            i = R.id.loadingView;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, i);
                                            if (lottieAnimationView != null) {
                                                i = R.id.rating_button;
                                                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, i);
                                                if (appCompatButton != null) {
                                                    i = R.id.rating_content;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.rating_guide;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.rating_mood;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.sub_title_text;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView != null) {
                                                                    i = R.id.title_text;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_status;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (textView3 != null) {
                                                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                            // The binding keeps the root, the mood image, five
                                                                            // stars, the star guide, the rating button, the
                                                                            // guide and mood rows and three text views. The
                                                                            // background, arrow, loading animation and content
                                                                            // container were only checked for presence.
                                                                            this.binding = new RatingBinding(relativeLayout, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, appCompatButton, linearLayout3, linearLayout4, textView, textView2, textView3);
                                                                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                                                                            return relativeLayout;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present up to img_star2 but img_star3 missing, i is
        // R.id.img_star3 and the message ends with that view's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        // A layout lacking any required view fails here, at view creation, rather than later at
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Kind 1 makes the shared key listener cast the owner to RatingDialog and dismiss it
            // on back.
            dialog.setOnKeyListener(new KeyDismissListener(this, 1));
        }
        RatingBinding ratingBinding = this.binding;
        Intrinsics.checkNotNull(ratingBinding);
        AppCompatButton appCompatButton = ratingBinding.ratingButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.ratingButton");
        // The rating button gets handler index 0; the indexes 1 to 5 below go to stars one to
        // five, matching each star's position.
        ClickUtils.setOnClick(appCompatButton, new RatingStarClickHandler(0, this));
        // Drawn before the star listeners are attached, so the initial state comes from the
        // current rating. That is normally 0, which shows all five stars selected and the rate
        // text on the button.
        updateRating();
        RatingBinding ratingBinding2 = this.binding;
        Intrinsics.checkNotNull(ratingBinding2);
        ImageView imageView = ratingBinding2.imgStar1;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgStar1");
        ClickUtils.setOnClick(imageView, new RatingStarClickHandler(1, this));
        RatingBinding ratingBinding3 = this.binding;
        Intrinsics.checkNotNull(ratingBinding3);
        ImageView imageView2 = ratingBinding3.imgStar2;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.imgStar2");
        ClickUtils.setOnClick(imageView2, new RatingStarClickHandler(2, this));
        RatingBinding ratingBinding4 = this.binding;
        Intrinsics.checkNotNull(ratingBinding4);
        ImageView imageView3 = ratingBinding4.imgStar3;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.imgStar3");
        ClickUtils.setOnClick(imageView3, new RatingStarClickHandler(3, this));
        RatingBinding ratingBinding5 = this.binding;
        Intrinsics.checkNotNull(ratingBinding5);
        ImageView imageView4 = ratingBinding5.imgStar4;
        Intrinsics.checkNotNullExpressionValue(imageView4, "binding.imgStar4");
        ClickUtils.setOnClick(imageView4, new RatingStarClickHandler(4, this));
        RatingBinding ratingBinding6 = this.binding;
        Intrinsics.checkNotNull(ratingBinding6);
        ImageView imageView5 = ratingBinding6.imgStar5;
        Intrinsics.checkNotNullExpressionValue(imageView5, "binding.imgStar5");
        ClickUtils.setOnClick(imageView5, new RatingStarClickHandler(5, this));
        // Invoked last, after the first draw and once every listener is in place.
        Function0 action = this.onShownCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The hook fires on every dismissal, including the explicit one from the key listener,
        // after the superclass has finished.
        super.onDismiss(dialogInterface);
        Function0 action = this.onDismissCallback;
        if (action != null) {
            action.invoke();
        }
    }

    // Resets all stars, then shows the mood, stars and texts for the current rating (0 = not rated yet).
    public final void updateRating() {
        // Throws if called while binding is null, that is, before onCreateView has bound the
        // views.
        RatingBinding ratingBinding = this.binding;
        Intrinsics.checkNotNull(ratingBinding);
        // The mood is reset to the five-star image. The branches for 1 to 4 replace it, while 0
        // and 5 keep that same image.
        ratingBinding.imgMood.setImageResource(R.drawable.ic_mood_5_star);
        Intrinsics.checkNotNull(this.binding);
        // All five stars are cleared first, so each branch below only marks the stars it selects,
        // and any star above the rating stays unselected.
        this.binding.imgStar1.setImageResource(R.drawable.ic_star_not_select);
        Intrinsics.checkNotNull(this.binding);
        this.binding.imgStar2.setImageResource(R.drawable.ic_star_not_select);
        Intrinsics.checkNotNull(this.binding);
        this.binding.imgStar3.setImageResource(R.drawable.ic_star_not_select);
        Intrinsics.checkNotNull(this.binding);
        this.binding.imgStar4.setImageResource(R.drawable.ic_star_not_select);
        Intrinsics.checkNotNull(this.binding);
        this.binding.imgStar5.setImageResource(R.drawable.ic_star_not_select);
        // Exact float comparisons pick one branch. A value with no match, such as 2.5 or 6, leaves
        // all stars cleared, the five-star mood, and the previous texts.
        float current = this.rating;
        if (current == 0.0f) {
            Intrinsics.checkNotNull(this.binding);
            // Only this branch sets the button text. After a star is chosen, the button keeps
            // whatever text it already had, here the rate text from the first draw.
            this.binding.ratingButton.setText(getString(R.string.text_rate));
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_5_star);
            Intrinsics.checkNotNull(this.binding);
            // Unlike the other branches, the not-rated state selects all five stars, so the first
            // draw matches a five-star choice in stars and mood.
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar2.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar3.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar4.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar5.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding14 = this.binding;
            Intrinsics.checkNotNull(ratingBinding14);
            String string = getString(R.string.text_thanks_for_using);
            String string2 = getString(R.string.app_name);
            // The greeting title joins the thanks text and the app name with a newline, giving a
            // two-line title; the other branches each set a single string.
            ratingBinding14.titleText.setText(string + "\n" + string2);
            Intrinsics.checkNotNull(this.binding);
            // Subtitle by rating: desc_0 for 0, desc_1 for 1 through 4, and desc_2 for 5.
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_0));
            Intrinsics.checkNotNull(this.binding);
            // The status label for 0 is the same one used for 5.
            this.binding.tvStatus.setText(getString(R.string.mood_amazing));
        } else if (current == 1.0f) {
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_1_star);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.titleText.setText(getString(R.string.text_oh_my));
            Intrinsics.checkNotNull(this.binding);
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_1));
            Intrinsics.checkNotNull(this.binding);
            this.binding.tvStatus.setText(getString(R.string.mood_very_bad));
        } else if (current == 2.0f) {
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_2_star);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar2.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            // Rating 2 selects two stars. Ratings 1 and 2 are the only ones with titles of their
            // own.
            this.binding.titleText.setText(getString(R.string.text_that_too_bad));
            Intrinsics.checkNotNull(this.binding);
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_1));
            Intrinsics.checkNotNull(this.binding);
            this.binding.tvStatus.setText(getString(R.string.mood_bad));
        } else if (current == 3.0f) {
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_3_star);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar2.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar3.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            Intrinsics.checkNotNull(this.binding);
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_1));
            Intrinsics.checkNotNull(this.binding);
            this.binding.tvStatus.setText(getString(R.string.mood_ok));
        } else if (current == 4.0f) {
            Intrinsics.checkNotNull(this.binding);
            // Rating 4 gets four stars, the four-star mood and the good status label, one step
            // below the five-star case.
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_4_star);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar2.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar3.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar4.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            Intrinsics.checkNotNull(this.binding);
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_1));
            Intrinsics.checkNotNull(this.binding);
            this.binding.tvStatus.setText(getString(R.string.mood_good));
        } else if (current == 5.0f) {
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgMood.setImageResource(R.drawable.ic_mood_5_star);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar1.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar2.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar3.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar4.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.imgStar5.setImageResource(R.drawable.ic_star_select);
            Intrinsics.checkNotNull(this.binding);
            this.binding.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            Intrinsics.checkNotNull(this.binding);
            this.binding.subTitleText.setText(getString(R.string.text_rate_desc_2));
            Intrinsics.checkNotNull(this.binding);
            this.binding.tvStatus.setText(getString(R.string.mood_amazing));
        }
    }
}
