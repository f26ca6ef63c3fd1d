/*
 * Robolectric tests of MainActivity's Home tab, found as the fragment tagged "1". Each test logs
 * in a seeded user, builds the activity, then waits on views filled from the backend. Expected
 * values come either from fixed seed data or from the same backend read directly with
 * TestSupport.post, so point totals can be compared before and after an action. Started screens
 * are checked through the shadow's queue of started intents, tab switches through the bottom
 * navigation's selected item, and dialogs and toasts through Robolectric's shadows.
 */
package com.app.rupiyarush

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.melrafen.offerwall.MelraFenMainActivity
import java.text.NumberFormat
import java.time.Duration
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Home tab of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Both fields are set by openHome, which every test calls before reading either of them.
     */
    private lateinit var main: MainActivity
    private lateinit var home: View

    private fun openHome(userId: Int) {
        TestSupport.loggedIn(userId)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! and requireView throw if the Home fragment is not attached with a view once setup
        // returns.
        home = main.supportFragmentManager.findFragmentByTag("1")!!.requireView()
    }

    /**
     * Reads the user's record straight from the backend, outside the app, so assertions compare
     * the screen with server state.
     */
    private fun userData(userId: Int): JSONObject =
        TestSupport.post("https://backend.example/app/api/get_user_data.php", """{"user_id":$userId}""").getJSONObject("data")

    /**
     * Uses US grouping, e.g. 12345 becomes "12,345", which is the form the header is expected to
     * show.
     */
    private fun points(n: Int) = NumberFormat.getNumberInstance(Locale.US).format(n)

    /** Waits until [type] is started, passing over other starts, and returns its intent. */
    private fun awaitStart(type: Class<*>): Intent {
        var found: Intent? = null
        TestSupport.waitFor(type.simpleName) {
            // nextStartedActivity removes each intent it returns, so non-matching starts are
            // dropped from the queue on each check and only a matching intent is kept in found.
            found = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    @Test
    fun headerShowsUserNameAndPoints() {
        val user = userData(1)
        openHome(1)
        TestSupport.waitFor("header") { text(R.id.tvUserName) == user.getString("name") }
        assertEquals(points(user.getInt("points")), text(R.id.tvUserPoints))
    }

    @Test
    fun bannersAutoAdvanceAndTapOpensTheTask() {
        openHome(1)
        val slider = home.findViewById<ViewPager2>(R.id.viewPagerImageSlider)
        // Four banners are expected from the seed; waiting for them keeps the clock advance below
        // from running before the slider has pages.
        TestSupport.waitFor("banners") { (slider.adapter?.itemCount ?: 0) == 4 }
        // Idling the main looper for three seconds of simulated time lets the slider's scheduled
        // advance run, and the assertion expects exactly one step, from page 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, slider.currentItem)
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, so the page's
        // view holder is reached through it.
        val pages = slider.getChildAt(0) as RecyclerView
        TestSupport.waitFor("banner page") { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The banner at position 1 must open task 101, the same task the first trending row opens
        // below.
        assertEquals("101", awaitStart(TaskDetailsActivity::class.java).getStringExtra("TASK_ID"))
    }

    @Test
    fun offerwallStripOpensWebWallWithUserIdAndMelraFen() {
        openHome(1)
        val strip = home.findViewById<RecyclerView>(R.id.rvOfferwalls)
        TestSupport.waitFor("offerwalls") { (strip.adapter?.itemCount ?: 0) == 4 }
        // Rows are tapped by title, not by position, so the check does not depend on the strip's
        // order.
        tapOfferwall(strip, "taskwall")
        // The web wall's URL must carry the logged-in user's id as the uid parameter.
        assertEquals("https://offers.example/wall?uid=1", awaitStart(OfferWallWebViewActivity::class.java).getStringExtra("url"))
        // MelraFen opens once its initialisation has stored its token.
        TestSupport.waitFor("MelraFen token") { main.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("auth_token", null) != null }
        tapOfferwall(strip, "melrafen")
        awaitStart(MelraFenMainActivity::class.java)
    }

    private fun tapOfferwall(strip: RecyclerView, name: String) {
        // Each position is scrolled into view first, because findViewHolderForAdapterPosition
        // returns null for a position that has no bound holder. If no row's title matches, the
        // loop ends and the test fails with an AssertionError.
        for (i in 0 until strip.adapter!!.itemCount) {
            strip.scrollToPosition(i)
            TestSupport.waitFor("offerwall row $i") { strip.findViewHolderForAdapterPosition(i) != null }
            val row = strip.findViewHolderForAdapterPosition(i)!!.itemView
            if (row.findViewById<TextView>(R.id.tvOfferwallTitle).text == name) {
                row.findViewById<View>(R.id.cardView).performClick()
                return
            }
        }
        throw AssertionError("no offerwall row $name")
    }

    @Test
    fun trendingTasksOpenDetailsAndViewAllOpensTasksTab() {
        openHome(1)
        val list = home.findViewById<LinearLayout>(R.id.llTrendingTasksContainer)
        // The trending container is a plain LinearLayout of inflated rows, so its children are
        // read directly. The expected list fixes both the count (four) and the order.
        TestSupport.waitFor("trending tasks") { list.childCount > 0 }
        assertEquals(listOf("Install Ludo Star", "Open a Savings Account", "Complete a Survey", "Play Cricket League"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTaskTitle).text.toString() })
        list.getChildAt(0).performClick()
        assertEquals("101", awaitStart(TaskDetailsActivity::class.java).getStringExtra("TASK_ID"))
        // View all switches the bottom navigation to the Tasks tab instead of starting an
        // activity.
        home.findViewById<View>(R.id.tvViewAllTasks).performClick()
        assertEquals(R.id.nav_tasks, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId)
    }

    /**
     * Waits until the latest dialog both contains btnClaim and is showing, so an earlier dialog
     * without that button is not taken for it.
     */
    private fun openDailyDialog(): Dialog {
        home.findViewById<View>(R.id.cardDailyChecking).performClick()
        TestSupport.waitFor("daily dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnClaim) != null && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun dailyClaimPaysAndShowsNewPoints() {
        // Neha's check-in is left to this test alone, so today's claim is still open.
        val before = userData(5).getInt("points")
        openHome(5)
        val dialog = openDailyDialog()
        val day1 = dialog.findViewById<View>(R.id.day1)
        assertEquals("Day 1", day1.findViewById<TextView>(R.id.tvDayNumber).text)
        // The Day 1 coin text must parse as a plain integer; toInt throws on grouping separators
        // or extra words.
        val coins = day1.findViewById<TextView>(R.id.tvCoinAmount).text.toString().toInt()
        dialog.findViewById<Button>(R.id.btnClaim).performClick()
        // Waits on the toast so the points are reread only after the claim answer has reached the
        // app.
        TestSupport.waitFor("claim answer") { ShadowToast.getTextOfLatestToast()?.contains("reward claimed") == true }
        val after = userData(5).getInt("points")
        // For example, 500 points before and a 10-coin Day 1 must give 510 after, and the header
        // must show that same total formatted.
        assertEquals(before + coins, after)
        assertEquals(points(after), text(R.id.tvUserPoints))
    }

    @Test
    fun secondDailyClaimTheSameDayIsRefused() {
        // Claims user 4's reward on the backend before the app opens, so the dialog must start in
        // the claimed state; the points are read after this claim.
        TestSupport.post("https://backend.example/app/api/claim_daily_reward.php", """{"user_id":4}""")
        val before = userData(4).getInt("points")
        openHome(4)
        val button = openDailyDialog().findViewById<Button>(R.id.btnClaim)
        TestSupport.waitFor("claim state") { button.text == "Claimed for Today" }
        assertFalse(button.isEnabled)
        // A second direct claim on the same day must answer with status "error" and leave the
        // points unchanged.
        val again = TestSupport.post("https://backend.example/app/api/claim_daily_reward.php", """{"user_id":4}""")
        assertEquals("error", again.getString("status"))
        assertEquals(before, userData(4).getInt("points"))
    }

    @Test
    fun shortcutsOpenTheirScreensAndTabs() {
        openHome(1)
        // Each shortcut is clicked and its start awaited in turn, so the started-intent queue is
        // consumed in list order.
        for ((id, type) in listOf(R.id.cardSpinWheel to SpinWheelActivity::class.java, R.id.cardWatchAndEarn to WatchAndEarnActivity::class.java,
                R.id.cardSpecialBonus to SpecialBonusActivity::class.java, R.id.btnEnterCode to PromoCodeActivity::class.java,
                R.id.ivAnnouncementBell to AnnouncementActivity::class.java)) {
            home.findViewById<View>(id).performClick()
            awaitStart(type)
        }
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        // The wallet and profile shortcuts change the selected tab instead of starting activities.
        home.findViewById<View>(R.id.llWallet).performClick()
        assertEquals(R.id.nav_wallet, nav.selectedItemId)
        home.findViewById<View>(R.id.ivUserProfile).performClick()
        assertEquals(R.id.nav_profile, nav.selectedItemId)
    }
}
