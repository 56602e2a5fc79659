package web

import android.webkit.WebViewClient

/** The web view screen's client: pages and the links in them open inside the screen's WebView. */
class PageWebViewClient : WebViewClient()
