/*
 * Shows a web page in a WebView, taking the address and the action-bar title from the launching
 * intent's "url" and "title" extras. The action-bar up button closes the screen through
 * onOptionsItemSelected, and each resume logs a screen view.
 */
package com.torreza.flashlightled.ui.web_view;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ads2.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.WebViewBinding;
import web.PageWebViewClient;

import com.torreza.flashlightled.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class WebViewActivity extends BaseActivity {
    @Override
    public ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_web_view, (ViewGroup) null, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
        if (webView != null) {
            return new WebViewBinding((LinearLayoutCompat) inflate, webView);
        }
        // Only one child view is required, so this message always names web_view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.web_view)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other menu item returns false so other handlers can take it. The home item finishes
        // this activity rather than navigating to a parent screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        finish();
        return true;
    }

    @Override
    public void initListeners() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank but the screen still opens. With one,
        // JavaScript is enabled and the page client is set before loading, so the client also
        // handles the first page.
        if (url != null) {
            ((WebViewBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
            ((WebViewBinding) getBinding()).webView.setWebViewClient(new PageWebViewClient());
            ((WebViewBinding) getBinding()).webView.loadUrl(url);
        }
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        }
        // The up button is enabled whether or not a title was given. Both action-bar steps are
        // skipped silently when there is no support action bar.
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            // show the home-as-up button
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged under the "privacy_scr" name whichever url was loaded.
        AppAnalytics.logScreenView("privacy_scr", "WebViewActivity");
    }
}
