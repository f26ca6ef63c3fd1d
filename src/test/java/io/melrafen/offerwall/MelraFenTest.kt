/*
 * Checks the MelraFen SDK's initialisation and offerwall screen under Robolectric. setUp clears
 * two static RetrofitInstance fields by reflection and builds a host activity. initialized()
 * creates a MelraFen on that activity, calls initialize and waits until one of the listener's
 * callbacks has written result. Success must leave a non-empty auth_token in AppPrefs and
 * isAvailable true; an empty user ID must give an error. The third test launches the offerwall and
 * builds the started MelraFenMainActivity from its intent. It then checks the WebView URL and the
 * trending-offers sheet, and presses back twice to see that No keeps the screen and Yes finishes
 * it.
 */
package io.melrafen.offerwall

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.rupiyarush.TestSupport
import io.melrafen.offerwall.apiServices.RetrofitInstance
import io.melrafen.offerwall.ui.dialog.DialogExit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The MelraFen SDK as HomeFragment joins it, against the stand-in's MelraFen server. */
@RunWith(RobolectricTestRunner::class)
class MelraFenTest {

    private lateinit var host: Activity
    /**
     * Written only by the initialisation listener; null means no answer yet. JUnit makes a new
     * instance per test, so it starts null each time.
     */
    private var result: String? = null

    @Before
    fun setUp() {
        TestSupport.context // starts the stand-in
        // RetrofitInstance keeps the first Context it was given; each test has a fresh application.
        listOf("retrofit", "api").forEach {
            // Passing null as the receiver sets static fields; getDeclaredField throws if either
            // name is absent from RetrofitInstance itself.
            RetrofitInstance::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun initialized(userId: String): MelraFen {
        val melraFen = MelraFen(host, "YOUR_MELRAFEN_ACCOUNT_ID", "YOUR_MELRAFEN_APP_ID", userId)
        melraFen.initialize(object : MelraFen.InitialisationListener {
            override fun onInitialisationSuccess() { result = "success" }
            override fun onInitialisationError(exception: Exception) { result = "error: ${exception.message}" }
        }, false)
        // Either callback ends the wait, so the tests read result to learn which one ran.
        TestSupport.waitFor("sdkinit answer") { result != null }
        return melraFen
    }

    @Test
    fun initialize_reportsSuccessAndStoresToken() {
        val melraFen = initialized("5")

        assertEquals("success", result)
        assertTrue(melraFen.isAvailable)
        // A missing token reads as the empty default, which the next line fails.
        val token = host.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("auth_token", "")
        assertFalse(token.isNullOrEmpty())
    }

    @Test
    fun initialize_refused_reportsError() {
        val melraFen = initialized("")

        // result is also the assertion message, so a failure prints what the listener reported.
        assertTrue(result, result!!.startsWith("error"))
        assertFalse(melraFen.isAvailable)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun launchOfferWall_opensScreen_sheetListsTrendingOffers_backAsksToExit() {
        val appOps = host.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Marks usage-stats access as allowed for this uid and package before launchOfferWall
        // runs.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.packageName, AppOpsManager.MODE_ALLOWED)
        initialized("5").launchOfferWall()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MelraFenMainActivity::class.java.name, intent.component!!.className)
        // Built from the very intent the host started, so whatever extras launchOfferWall put
        // there reach the screen.
        val screen = Robolectric.buildActivity(MelraFenMainActivity::class.java, intent).setup().get()
        val url = shadowOf(screen.findViewById<WebView>(R.id.melrafenWebView)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://ow-api.melrafen.io/offerwall?appId=YOUR_MELRAFEN_APP_ID&userId=5"))
        var list: RecyclerView? = null
        TestSupport.waitFor("trending offers sheet") {
            // The sheet and its view may not exist yet, so the lookup is repeated on each check
            // and the list is kept once it has rows.
            list = screen.supportFragmentManager.findFragmentByTag("PermissionBottomSheet")?.view?.findViewById(R.id.rvSpecialOffers)
            (list?.childCount ?: 0) > 0
        }
        val names = (0 until list!!.childCount).map { list!!.getChildAt(it).findViewById<TextView>(R.id.offerName).text.toString() }
        // Order matters: these are the laid-out rows from top to bottom.
        assertEquals(listOf("Rummy Gold", "Stock Learn", "Quiz Master"), names)

        screen.onBackPressed()
        TestSupport.waitFor("exit dialog") { ShadowDialog.getLatestDialog() is DialogExit }
        val first = ShadowDialog.getLatestDialog()
        // 250 dp in pixels: the xhdpi qualifier gives density 2, so the card must be wider than
        // 500 px on the 720 px wide screen that w360dp gives.
        assertTrue(first.findViewById<View>(R.id.exitDialogCard).width > 250 * screen.resources.displayMetrics.density)
        TestSupport.tap(first.findViewById(com.app.rupiyarush.R.id.btnNo))
        // No dismisses the dialog and leaves the screen running.
        assertFalse(first.isShowing)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        // Compared by identity, so the dismissed first dialog cannot satisfy the wait.
        TestSupport.waitFor("second exit dialog") { ShadowDialog.getLatestDialog() !== first }
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(com.app.rupiyarush.R.id.btnYes))
        assertTrue(screen.isFinishing)
    }
}
