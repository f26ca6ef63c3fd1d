package com.app.rupiyarush

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy)
        // The dialog stays up until the WebView reports that the page has finished.
        LoadingDialog.show(this)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            finish()
        }

        val myWebView: WebView = findViewById(R.id.webViewPrivacy)
        myWebView.setBackgroundColor(Color.TRANSPARENT)

        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingDialog.hide(this@PrivacyPolicyActivity)
            }
        }

        // Load the HTML file
        myWebView.loadUrl("file:///android_asset/privacy.html")
    }
}
