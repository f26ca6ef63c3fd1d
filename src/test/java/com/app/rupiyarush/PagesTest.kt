package com.app.rupiyarush

import android.app.Activity
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Terms & Conditions and Privacy Policy pages show their bundled HTML. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    @Test
    fun termsAndPrivacyShowBundledPages() {
        showsPage(TermsAndConditionsActivity::class.java, R.id.webViewTerms, "terms.html", "Terms &amp; Conditions")
        showsPage(PrivacyPolicyActivity::class.java, R.id.webViewPrivacy, "privacy.html", "Privacy Policy")
    }

    /**
     * The heading is matched as raw HTML, which is why the terms heading is passed with the &amp;
     * entity.
     */
    private fun showsPage(screen: Class<out Activity>, webViewId: Int, asset: String, heading: String) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val webView = activity.findViewById<WebView>(webViewId)
        val url = "file:///android_asset/$asset"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.assets.open(asset).bufferedReader().readText().contains("<h2>$heading</h2>"))
        // The loader stays up until the page reports it has finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The shadow records the loaded URL, and the test calls the installed client's
        // onPageFinished itself to stand for the end of loading.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
