package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class OfferWallWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_wall_webview)

        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true

        // Retrieve the URL passed via Intent
        val trackingUrl = intent.getStringExtra("url")
        Log.d("WebView_DEBUG", "Received URL: $trackingUrl")

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false

                Log.d("WebView_DEBUG", "shouldOverrideUrlLoading called with URL: $url")

                // If the URL is a Google Play Store link, open it in the Play Store app
                if (url.startsWith("market://") || url.startsWith("https://play.google.com/")) {
                    Log.d("WebView_DEBUG", "Redirecting to Play Store: $url")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view?.context?.startActivity(intent)
                        return true // Indicate that we handled the URL
                    } catch (e: Exception) {
                        Log.e("WebView_DEBUG", "Could not open Play Store: ${e.message}")
                    }
                }

                // Handle Intent-based URLs (for Android)
                if (url.startsWith("intent://")) {
                    Log.d("WebView_DEBUG", "Handling intent URL: $url")
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Only a browsable app may answer a page, never a component it names.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view?.context?.startActivity(intent)
                        return true // Indicate that we handled the URL
                    } catch (e: Exception) {
                        Log.e("WebView_DEBUG", "Could not handle intent URL: ${e.message}")
                    }
                }

                // Otherwise, let WebView load the URL normally
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("WebView_DEBUG", "Page finished loading: $url")
            }
        }

        if (trackingUrl != null) {
            // Pass the tracking URL to the WebView
            webView.loadUrl(trackingUrl)
        } else {
            Log.e("WebView_DEBUG", "No tracking URL received.")
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
