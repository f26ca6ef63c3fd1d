/*
 * Tests the referral screens. ReferActivity and MainActivity's refer tab (fragment tag "3") are
 * compared with what the backend serves for user 1. ReferralStatusActivity's list is checked
 * against user 1's first referral, and for user 5 the empty view is checked. Expected values are
 * read from the backend first; then the screen is opened and waited on until the code or list
 * appears.
 */
package com.app.rupiyarush

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.rupiyarush.TestSupport.rowsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The referral code screens and the referral status list. */
@RunWith(RobolectricTestRunner::class)
class ReferTest {

    /**
     * Reads what the backend serves for the same user the screens load, so the test fixes neither
     * the code nor the reward.
     */
    private fun referralData(userId: Int) =
        TestSupport.post("https://app-backend.example/khajana_app/api/get_referral_data.php", """{"user_id":$userId}""")

    @Test
    fun referActivityShowsCodeCopiesAndShares() {
        TestSupport.loggedIn(1)
        val served = referralData(1)
        val code = served.getString("referral_code")
        val activity = Robolectric.buildActivity(ReferActivity::class.java).setup().get()
        val tvCode = activity.findViewById<TextView>(R.id.tvReferralCode)
        TestSupport.waitFor("referral code") { tvCode.text.toString() == code }
        // The activity shows the reward as "<n> Coins", e.g. "50 Coins"; the refer tab adds the
        // prefix "Earn ".
        assertEquals("${served.getInt("referral_reward_coins")} Coins", activity.findViewById<TextView>(R.id.tvReferralReward).text.toString())

        activity.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Copy must put the code in the first clip item and confirm with a toast.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Referral code copied!", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.btnReferNow).performClick()
        // Refer now wraps the share intent in a chooser, so the share text is read from the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated from API 33 in favour of the typed
        // overload.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun referTabShowsCodeAndRefusesShareToMissingApp() {
        TestSupport.loggedIn(1)
        val served = referralData(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.nav_refer
        val tab = main.supportFragmentManager.findFragmentByTag("3")!!.requireView()
        TestSupport.waitFor("referral code") { tab.findViewById<TextView>(R.id.tvReferralCode).text.toString() == served.getString("referral_code") }
        assertEquals("Earn ${served.getInt("referral_reward_coins")} Coins", tab.findViewById<TextView>(R.id.tvReferralReward).text.toString())

        tab.findViewById<View>(R.id.ivShareWhatsapp).performClick()
        // The target app is not installed under Robolectric, so the share must be refused with a
        // toast.
        assertEquals("This app is not installed.", ShadowToast.getTextOfLatestToast())

        tab.findViewById<View>(R.id.tvViewReferrals).performClick()
        assertEquals(ReferralStatusActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun referralStatusListsReferredUsers() {
        TestSupport.loggedIn(1)
        val first = TestSupport.post("https://backend.example/khajana_app/api/get_referral_status.php", """{"user_id":1}""")
            .getJSONArray("data").getJSONObject(0)
        val activity = Robolectric.buildActivity(ReferralStatusActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvReferrals)
        // Waits for an adapter, not a row count, so rowsOf(rv)[0] relies on the backend returning
        // at least one referral for user 1.
        TestSupport.waitFor("referrals") { rv.visibility == View.VISIBLE && rv.adapter != null }

        val row = rowsOf(rv)[0]
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(first.getString("name"), text(R.id.tvReferralName))
        // Only the prefix is checked, so the date format itself is not fixed here.
        assertTrue(text(R.id.tvReferralDate).startsWith("Joined on "))
        // For example, 2 completed of 5 required shows as "Completed: 2 / 5 tasks".
        assertEquals("Completed: ${first.getInt("tasks_completed")} / ${first.getInt("referral_tasks_required")} tasks", text(R.id.tvTaskProgress))
        assertEquals(first.getString("status"), text(R.id.tvReferralStatus))
    }

    @Test
    fun noReferralsShowsEmptyView() {
        TestSupport.loggedIn(5) // nobody signed up with this user's code
        val activity = Robolectric.buildActivity(ReferralStatusActivity::class.java).setup().get()
        // Both sides of the empty state are checked: the message must be visible and the list
        // gone.
        TestSupport.waitFor("empty view") { activity.findViewById<View>(R.id.tvNoReferrals).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvReferrals).visibility)
    }
}
