/*
 * Shows the bundled terms page from the app's assets in a WebView with a transparent background,
 * with a back button that closes the screen.
 */
package com.app.rupiyarush

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class TermsAndConditionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_and_conditions)
        // The dialog is shown before loading starts and is hidden only by onPageFinished below, so
        // it stays up until the asset page has finished loading.
        LoadingDialog.show(this)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        val myWebView: WebView = findViewById(R.id.webViewTerms)
        myWebView.setBackgroundColor(Color.TRANSPARENT)

        // This client will ensure that when the page is finished loading,
        // the loading dialog is hidden.
        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingDialog.hide(this@TermsAndConditionsActivity)
            }
        }

        // Load the HTML file
        myWebView.loadUrl("file:///android_asset/terms.html")
    }
}
