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

/**
 * Bottom sheet with five stars, a mood image and texts that follow the rating field. It is not
 * cancelable, so only the back key (KeyDismissListener kind 1) or an explicit dismiss() closes it.
 */
public final class RatingDialog extends DialogFragment {
    public static final int DEFAULT_ARG = 0;
    public RatingBinding binding;
    public Function0 onDismissCallback;
    public Function0 onRatingSelected;
    public Function0 onShownCallback;
    /**
     * Only the whole values 0 to 5 have a display in updateRating, and 0, the initial value, means
     * not rated yet. Any other value, such as 2.5 or 6, leaves every star unselected and the mood
     * at the 5-star image. The texts keep what they showed before.
     */
    public float rating;

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ze.c_2.T(layoutInflater, "inflater");
        // Outside taps and cancel do nothing. The back key still closes the dialog, because
        // KeyDismissListener consumes it before the dialog's own handling runs.
        setCancelable(false);
        Dialog dialog = getDialog();
        ze.c_2.Q(dialog);
        Window window = dialog.getWindow();
        ze.c_2.Q(window);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background above leaves the inflated layout as the only visible surface.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(attributes);
        View inflate = layoutInflater.inflate(R.layout.dialog_rating_us, viewGroup, false);
        // Each id goes into i before its lookup, so the exception below names the first view
        // missing from dialog_rating_us. bg_rating, img_arrow, loadingView and rating_content are
        // required even though the binding does not keep them.
        int i = R.id.bg_rating;
        LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.O(i, inflate);
        if (linearLayout != null) {
            i = R.id.img_arrow;
            ImageView imageView = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
            if (imageView != null) {
                i = R.id.img_mood;
                ImageView imageView2 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                if (imageView2 != null) {
                    i = R.id.img_star1;
                    ImageView imageView3 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                    if (imageView3 != null) {
                        i = R.id.img_star2;
                        ImageView imageView4 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                        if (imageView4 != null) {
                            i = R.id.img_star3;
                            ImageView imageView5 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                            if (imageView5 != null) {
                                i = R.id.img_star4;
                                ImageView imageView6 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                                if (imageView6 != null) {
                                    i = R.id.img_star5;
                                    ImageView imageView7 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                                    if (imageView7 != null) {
                                        i = R.id.img_star_guide;
                                        ImageView imageView8 = (ImageView) com.bumptech.glide.c_2.O(i, inflate);
                                        if (imageView8 != null) {
                                            i = R.id.loadingView;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) com.bumptech.glide.c_2.O(i, inflate);
                                            if (lottieAnimationView != null) {
                                                i = R.id.rating_button;
                                                AppCompatButton appCompatButton = (AppCompatButton) com.bumptech.glide.c_2.O(i, inflate);
                                                if (appCompatButton != null) {
                                                    i = R.id.rating_content;
                                                    LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.c_2.O(i, inflate);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.rating_guide;
                                                        LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.c_2.O(i, inflate);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.rating_mood;
                                                            LinearLayout linearLayout4 = (LinearLayout) com.bumptech.glide.c_2.O(i, inflate);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.sub_title_text;
                                                                TextView textView = (TextView) com.bumptech.glide.c_2.O(i, inflate);
                                                                if (textView != null) {
                                                                    i = R.id.title_text;
                                                                    TextView textView2 = (TextView) com.bumptech.glide.c_2.O(i, inflate);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_status;
                                                                        TextView textView3 = (TextView) com.bumptech.glide.c_2.O(i, inflate);
                                                                        if (textView3 != null) {
                                                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                            // RatingBinding takes its views by position. Star 1
                                                                            // to 5 and the guide are all ImageViews, so swapping
                                                                            // two of them still compiles but lights the wrong
                                                                            // stars.
                                                                            this.binding = new RatingBinding(relativeLayout, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, appCompatButton, linearLayout3, linearLayout4, textView, textView2, textView3);
                                                                            ze.c_2.S(relativeLayout, "binding.root");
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
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ze.c_2.T(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Kind 1 must stay paired with this class, to match the cast in KeyDismissListener.
            dialog.setOnKeyListener(new KeyDismissListener(this, 1));
        }
        RatingBinding ratingBinding = this.binding;
        ze.c_2.Q(ratingBinding);
        AppCompatButton appCompatButton = ratingBinding.ratingButton;
        ze.c_2.S(appCompatButton, "binding.ratingButton");
        // The rating button uses 0, and each star below uses its own star number, 1 to 5. Keep
        // these numbers in step with RatingStarClickHandler.
        ClickUtils.setOnClick(appCompatButton, new RatingStarClickHandler(0, this));
        // Paints the state for the current rating, 0 on first show: all five stars lit and the
        // button reading text_rate. binding must already be set here.
        updateRating();
        RatingBinding ratingBinding2 = this.binding;
        ze.c_2.Q(ratingBinding2);
        ImageView imageView = ratingBinding2.imgStar1;
        ze.c_2.S(imageView, "binding.imgStar1");
        ClickUtils.setOnClick(imageView, new RatingStarClickHandler(1, this));
        RatingBinding ratingBinding3 = this.binding;
        ze.c_2.Q(ratingBinding3);
        ImageView imageView2 = ratingBinding3.imgStar2;
        ze.c_2.S(imageView2, "binding.imgStar2");
        ClickUtils.setOnClick(imageView2, new RatingStarClickHandler(2, this));
        RatingBinding ratingBinding4 = this.binding;
        ze.c_2.Q(ratingBinding4);
        ImageView imageView3 = ratingBinding4.imgStar3;
        ze.c_2.S(imageView3, "binding.imgStar3");
        ClickUtils.setOnClick(imageView3, new RatingStarClickHandler(3, this));
        RatingBinding ratingBinding5 = this.binding;
        ze.c_2.Q(ratingBinding5);
        ImageView imageView4 = ratingBinding5.imgStar4;
        ze.c_2.S(imageView4, "binding.imgStar4");
        ClickUtils.setOnClick(imageView4, new RatingStarClickHandler(4, this));
        RatingBinding ratingBinding6 = this.binding;
        ze.c_2.Q(ratingBinding6);
        ImageView imageView5 = ratingBinding6.imgStar5;
        ze.c_2.S(imageView5, "binding.imgStar5");
        ClickUtils.setOnClick(imageView5, new RatingStarClickHandler(5, this));
        // Runs last, once the initial state is painted and every listener is attached. A null
        // callback is skipped.
        Function0 action = this.onShownCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ze.c_2.T(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Since the dialog is not cancelable, this is reached only after the back key or an
        // explicit dismiss(). The callback runs after the fragment's own dismiss handling.
        Function0 action = this.onDismissCallback;
        if (action != null) {
            action.invoke();
        }
    }

    // Resets all stars, then shows the mood, stars and texts for the current rating (0 = not rated yet).
    public final void updateRating() {
        RatingBinding ratingBinding = this.binding;
        ze.c_2.Q(ratingBinding);
        // Everything is reset first, so each branch below only lights its own stars. For rating 3,
        // stars 1 to 3 become selected and stars 4 and 5 keep the reset image.
        ratingBinding.imgMood.setImageResource(R.drawable.ic_mood_5_star);
        RatingBinding ratingBinding2 = this.binding;
        ze.c_2.Q(ratingBinding2);
        ratingBinding2.imgStar1.setImageResource(R.drawable.ic_star_not_select);
        RatingBinding ratingBinding3 = this.binding;
        ze.c_2.Q(ratingBinding3);
        ratingBinding3.imgStar2.setImageResource(R.drawable.ic_star_not_select);
        RatingBinding ratingBinding4 = this.binding;
        ze.c_2.Q(ratingBinding4);
        ratingBinding4.imgStar3.setImageResource(R.drawable.ic_star_not_select);
        RatingBinding ratingBinding5 = this.binding;
        ze.c_2.Q(ratingBinding5);
        ratingBinding5.imgStar4.setImageResource(R.drawable.ic_star_not_select);
        RatingBinding ratingBinding6 = this.binding;
        ze.c_2.Q(ratingBinding6);
        ratingBinding6.imgStar5.setImageResource(R.drawable.ic_star_not_select);
        float current = this.rating;
        // The comparisons are exact, so only 0.0f to 5.0f match. Rating 0 lights all five stars
        // and uses the 5-star mood, so it looks like a top rating. Only the button text, the
        // subtitle text_rate_desc_0 and the app-name title set it apart.
        if (current == 0.0f) {
            RatingBinding ratingBinding7 = this.binding;
            ze.c_2.Q(ratingBinding7);
            // Only this branch sets the button text. Every other rating leaves the button showing
            // whatever text it last had.
            ratingBinding7.ratingButton.setText(getString(R.string.text_rate));
            RatingBinding ratingBinding8 = this.binding;
            ze.c_2.Q(ratingBinding8);
            ratingBinding8.imgMood.setImageResource(R.drawable.ic_mood_5_star);
            RatingBinding ratingBinding9 = this.binding;
            ze.c_2.Q(ratingBinding9);
            ratingBinding9.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding10 = this.binding;
            ze.c_2.Q(ratingBinding10);
            ratingBinding10.imgStar2.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding11 = this.binding;
            ze.c_2.Q(ratingBinding11);
            ratingBinding11.imgStar3.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding12 = this.binding;
            ze.c_2.Q(ratingBinding12);
            ratingBinding12.imgStar4.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding13 = this.binding;
            ze.c_2.Q(ratingBinding13);
            ratingBinding13.imgStar5.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding14 = this.binding;
            ze.c_2.Q(ratingBinding14);
            String string = getString(R.string.text_thanks_for_using);
            String string2 = getString(R.string.app_name);
            // Title and app name are joined by a newline, the same form as the title in
            // RateNowDialog.
            ratingBinding14.titleText.setText(string + "\n" + string2);
            RatingBinding ratingBinding15 = this.binding;
            ze.c_2.Q(ratingBinding15);
            ratingBinding15.subTitleText.setText(getString(R.string.text_rate_desc_0));
            RatingBinding ratingBinding16 = this.binding;
            ze.c_2.Q(ratingBinding16);
            // The status mood_amazing is shared with rating 5.
            ratingBinding16.tvStatus.setText(getString(R.string.mood_amazing));
        } else if (current == 1.0f) {
            RatingBinding ratingBinding17 = this.binding;
            ze.c_2.Q(ratingBinding17);
            ratingBinding17.imgMood.setImageResource(R.drawable.ic_mood_1_star);
            RatingBinding ratingBinding18 = this.binding;
            ze.c_2.Q(ratingBinding18);
            ratingBinding18.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding19 = this.binding;
            ze.c_2.Q(ratingBinding19);
            // Rating 1 lights one star and has its own title, text_oh_my.
            ratingBinding19.titleText.setText(getString(R.string.text_oh_my));
            RatingBinding ratingBinding20 = this.binding;
            ze.c_2.Q(ratingBinding20);
            // The subtitle text_rate_desc_1 is shared by ratings 1 to 4. Rating 0 uses
            // text_rate_desc_0 and rating 5 uses text_rate_desc_2.
            ratingBinding20.subTitleText.setText(getString(R.string.text_rate_desc_1));
            RatingBinding ratingBinding21 = this.binding;
            ze.c_2.Q(ratingBinding21);
            ratingBinding21.tvStatus.setText(getString(R.string.mood_very_bad));
        } else if (current == 2.0f) {
            RatingBinding ratingBinding22 = this.binding;
            ze.c_2.Q(ratingBinding22);
            ratingBinding22.imgMood.setImageResource(R.drawable.ic_mood_2_star);
            RatingBinding ratingBinding23 = this.binding;
            ze.c_2.Q(ratingBinding23);
            ratingBinding23.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding24 = this.binding;
            ze.c_2.Q(ratingBinding24);
            ratingBinding24.imgStar2.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding25 = this.binding;
            ze.c_2.Q(ratingBinding25);
            // Rating 2 has its own title, text_that_too_bad.
            ratingBinding25.titleText.setText(getString(R.string.text_that_too_bad));
            RatingBinding ratingBinding26 = this.binding;
            ze.c_2.Q(ratingBinding26);
            ratingBinding26.subTitleText.setText(getString(R.string.text_rate_desc_1));
            RatingBinding ratingBinding27 = this.binding;
            ze.c_2.Q(ratingBinding27);
            ratingBinding27.tvStatus.setText(getString(R.string.mood_bad));
        } else if (current == 3.0f) {
            RatingBinding ratingBinding28 = this.binding;
            ze.c_2.Q(ratingBinding28);
            ratingBinding28.imgMood.setImageResource(R.drawable.ic_mood_3_star);
            RatingBinding ratingBinding29 = this.binding;
            ze.c_2.Q(ratingBinding29);
            ratingBinding29.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding30 = this.binding;
            ze.c_2.Q(ratingBinding30);
            ratingBinding30.imgStar2.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding31 = this.binding;
            ze.c_2.Q(ratingBinding31);
            ratingBinding31.imgStar3.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding32 = this.binding;
            ze.c_2.Q(ratingBinding32);
            // Ratings 3, 4 and 5 share this title. They differ in lit stars, mood image, status
            // text and, for 5, the subtitle.
            ratingBinding32.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            RatingBinding ratingBinding33 = this.binding;
            ze.c_2.Q(ratingBinding33);
            ratingBinding33.subTitleText.setText(getString(R.string.text_rate_desc_1));
            RatingBinding ratingBinding34 = this.binding;
            ze.c_2.Q(ratingBinding34);
            ratingBinding34.tvStatus.setText(getString(R.string.mood_ok));
        } else if (current == 4.0f) {
            RatingBinding ratingBinding35 = this.binding;
            ze.c_2.Q(ratingBinding35);
            ratingBinding35.imgMood.setImageResource(R.drawable.ic_mood_4_star);
            RatingBinding ratingBinding36 = this.binding;
            ze.c_2.Q(ratingBinding36);
            ratingBinding36.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding37 = this.binding;
            ze.c_2.Q(ratingBinding37);
            ratingBinding37.imgStar2.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding38 = this.binding;
            ze.c_2.Q(ratingBinding38);
            ratingBinding38.imgStar3.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding39 = this.binding;
            ze.c_2.Q(ratingBinding39);
            ratingBinding39.imgStar4.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding40 = this.binding;
            ze.c_2.Q(ratingBinding40);
            ratingBinding40.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            RatingBinding ratingBinding41 = this.binding;
            ze.c_2.Q(ratingBinding41);
            ratingBinding41.subTitleText.setText(getString(R.string.text_rate_desc_1));
            RatingBinding ratingBinding42 = this.binding;
            ze.c_2.Q(ratingBinding42);
            ratingBinding42.tvStatus.setText(getString(R.string.mood_good));
        } else if (current == 5.0f) {
            RatingBinding ratingBinding43 = this.binding;
            ze.c_2.Q(ratingBinding43);
            ratingBinding43.imgMood.setImageResource(R.drawable.ic_mood_5_star);
            RatingBinding ratingBinding44 = this.binding;
            ze.c_2.Q(ratingBinding44);
            ratingBinding44.imgStar1.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding45 = this.binding;
            ze.c_2.Q(ratingBinding45);
            ratingBinding45.imgStar2.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding46 = this.binding;
            ze.c_2.Q(ratingBinding46);
            ratingBinding46.imgStar3.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding47 = this.binding;
            ze.c_2.Q(ratingBinding47);
            ratingBinding47.imgStar4.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding48 = this.binding;
            ze.c_2.Q(ratingBinding48);
            ratingBinding48.imgStar5.setImageResource(R.drawable.ic_star_select);
            RatingBinding ratingBinding49 = this.binding;
            ze.c_2.Q(ratingBinding49);
            ratingBinding49.titleText.setText(getString(R.string.text_thank_your_for_trusting_us));
            RatingBinding ratingBinding50 = this.binding;
            ze.c_2.Q(ratingBinding50);
            ratingBinding50.subTitleText.setText(getString(R.string.text_rate_desc_2));
            RatingBinding ratingBinding51 = this.binding;
            ze.c_2.Q(ratingBinding51);
            ratingBinding51.tvStatus.setText(getString(R.string.mood_amazing));
        }
    }
}
