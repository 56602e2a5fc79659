/*
 * Pairs a LinearLayoutCompat root with a WebView. getRoot returns the layout, so the caller
 * attaches root to the screen and reaches the web content through webView.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull LinearLayoutCompat root, @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }
}
