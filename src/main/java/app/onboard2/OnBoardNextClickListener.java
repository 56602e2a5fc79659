/*
 * Handles a click on the onboarding screen in one of two ways, chosen by the action id fixed at
 * construction. Id 0 records in the shared AppSettings preferences that the first launch is over,
 * opens WelcomeActivity and closes the onboarding activity. Any other id moves the activity's
 * ViewPager2 forward by one page.
 */
package app.onboard2;

import app.ui.binding.ActivityOnboardBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.core.AppSettings;

import com.torreza.flashlightled.ui.onboard.OnBoardActivity;
import com.torreza.flashlightled.ui.onboard.WelcomeActivity;

    // actionId 0: kết thúc onboard và mở WelcomeActivity; còn lại: chuyển sang trang tiếp theo
    public final class OnBoardNextClickListener implements View.OnClickListener {
        /**
         * Only 0 is singled out; every other value, such as 1 or 7, takes the page-advance branch.
         */
        public final int actionId;
        public final OnBoardActivity activity;

        public OnBoardNextClickListener(OnBoardActivity onBoardActivity, int actionId) {
            this.actionId = actionId;
            this.activity = onBoardActivity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (this.actionId) {
                case 0:
                    SharedPreferences preferences = AppSettings.preferences;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_first_open_app", false);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads already see false.
                    editor.apply();
                    this.activity.startActivity(new Intent(this.activity, WelcomeActivity.class));
                    // Finishing removes the onboarding activity from the back stack, so Back from
                    // WelcomeActivity does not return to it.
                    this.activity.finish();
                    return;
                default:
                    // The generic binding is cast to ActivityOnboardBinding to reach its
                    // viewPager; on page 2 this requests page 3.
                    ViewPager2 viewPager = ((ActivityOnboardBinding) this.activity.getBinding()).viewPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
            }
        }
    }
