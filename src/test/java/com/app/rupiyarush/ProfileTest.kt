/*
 * Tests the profile screen in two hosts, the Profile tab (fragment tag "5") in MainActivity and
 * ProfileActivity, against the profile the backend returns for the same user. assertShows holds
 * the checks both hosts share. Each test waits for the name first, so the other fields are
 * compared only after the answer has been bound. A further test destroys the activity while a
 * profile fetch is in flight and then lets the queued answer run.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.platform.app.InstrumentationRegistry
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.NumberFormat
import java.util.Locale

/** The Profile tab and ProfileActivity. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private fun profile(userId: Int) =
        TestSupport.post("https://backend.example/khajana_app/api/get_user_profile.php", """{"user_id":$userId}""").getJSONObject("user_data")

    /**
     * Takes a root view so the same checks fit a fragment's view and an activity's decor view.
     * total_earned is expected with US grouping, e.g. 1500 as "1,500".
     */
    private fun assertShows(screen: View, user: JSONObject) {
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(user.getString("email"), text(R.id.tvUserEmail))
        assertEquals(NumberFormat.getNumberInstance(Locale.US).format(user.getInt("total_earned")), text(R.id.tvTotalEarned))
        assertEquals(user.getInt("tasks_completed").toString(), text(R.id.tvCompletedTasks))
        assertEquals("App Version: 1.0", text(R.id.tvAppVersion))
    }

    @Test
    fun profileTabShowsUserAndOpensContactSheet() {
        TestSupport.loggedIn(1)
        val user = profile(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the Profile item brings the tab up before its view is read.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.nav_profile
        val fragment = main.supportFragmentManager.findFragmentByTag("5")!!
        val tab = fragment.requireView()
        TestSupport.waitFor("profile") { tab.findViewById<TextView>(R.id.tvUserName).text.toString() == user.getString("name") }
        assertShows(tab, user)

        tab.findViewById<View>(R.id.tvContactUs).performClick()
        lateinit var sheet: ContactBottomSheetFragment
        // Checks repeatedly until the sheet is attached to the fragment's child manager and its
        // dialog is showing; also captures the sheet for the click below.
        TestSupport.waitFor("contact sheet") {
            (fragment.childFragmentManager.findFragmentByTag("ContactBottomSheetFragment") as ContactBottomSheetFragment?)?.also { sheet = it }?.dialog?.isShowing == true
        }
        sheet.requireView().findViewById<View>(R.id.btn_email).performClick()
        val mail = shadowOf(main).nextStartedActivity
        // Email support starts a SENDTO intent with a mailto URI directly, not through a chooser.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@rupiyarush.example", mail.dataString)
    }

    @Test
    fun leavingBeforeTheProfileAnswerIsShownDoesNotCrash() {
        TestSupport.loggedIn(1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("5")!!
        // The fragment's private OkHttp client is read by reflection so the test can tell when its
        // calls have finished.
        val client = ProfileFragment::class.java.getDeclaredField("client").apply { isAccessible = true }.get(fragment) as OkHttpClient
        controller.pause().resume() // back in the app: the profile is fetched again
        val end = System.currentTimeMillis() + 15000
        // Polls every 20 ms until the client has no running call; the deadline of 15 seconds ends
        // the loop even if a call is still running.
        while (client.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(controller.get()) // the answer is still queued
        // After destroy the fragment is detached, so its context is null. Idling the main looper
        // then runs the queued answer, and the test passes only if that does not throw.
        assertEquals(null, fragment.context)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileActivityShowsUserAndOpensPrivacy() {
        TestSupport.loggedIn(3)
        val user = profile(3)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        TestSupport.waitFor("profile") { activity.findViewById<TextView>(R.id.tvUserName).text.toString() == user.getString("name") }
        assertShows(activity.window.decorView, user)

        activity.findViewById<View>(R.id.tvPrivacyPolicy).performClick()
        // The privacy link starts PrivacyPolicyActivity by explicit component.
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
