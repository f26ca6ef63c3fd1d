/*
 * Checks the wallet screens against the backend's wallet data. wallet() fetches a user's data for
 * a history type, earning by default. The tests compare the shown balance, formatted with grouping
 * commas, and the list rows against that data. walletTab logs in, opens the Wallet tab of
 * MainActivity (tagged 4) and waits for the balance. It keeps the activity in a field so that
 * tests can read the activities it starts.
 */
package com.app.rupiyarush

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Wallet tab and WalletActivity. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private fun wallet(userId: Int, type: String = "earning") =
        post("https://backend.example/khajana_app/api/get_wallet_data.php", """{"user_id":$userId,"history_type":"$type"}""")

    /** The rows the list shows, as "description amount". */
    private fun rows(rv: RecyclerView): List<String> {
        // Lets 100 ms of posted work run so the list lays out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.tvTransactionDescription).text} ${it.findViewById<TextView>(R.id.tvTransactionAmount).text}"
        }
    }

    @Test
    fun walletActivityShowsBalanceAndBothHistories() {
        loggedIn(1)
        val server = wallet(1)
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val coins = activity.findViewById<TextView>(R.id.tvTotalCoins)
        val rv = activity.findViewById<RecyclerView>(R.id.rvTransactions)
        // The balance uses US grouping, so 12500 must appear as 12,500.
        waitFor("balance") { coins.text.toString() == String.format(Locale.US, "%,d", server.getInt("total_coins")) }
        val latest = server.getJSONArray("transactions").getJSONObject(0).getString("description")
        // The first row must start with the description of the first transaction the server
        // returns.
        assertTrue(rows(rv).first().startsWith(latest))

        activity.findViewById<TextView>(R.id.tvWithdrawHistory).performClick()
        // Switching to withdraw history reloads the list, so the test waits until the first row is
        // a withdrawal.
        waitFor("withdraw history") { rows(rv).firstOrNull()?.contains("Withdrawal") == true }
        // Every withdrawal row's amount follows the space with a minus sign.
        assertTrue(rows(rv).all { it.contains(" -") })
    }

    private lateinit var activity: MainActivity

    private fun walletTab(userId: Int): View {
        loggedIn(userId)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.nav_wallet
        val tab = activity.supportFragmentManager.findFragmentByTag("4")!!.requireView()
        val coins = String.format(Locale.US, "%,d", wallet(userId).getInt("total_coins"))
        waitFor("wallet data") { tab.findViewById<TextView>(R.id.tvTotalCoins).text.toString() == coins }
        return tab
    }

    @Test
    fun walletTabShowsLockCardForLockedUser() {
        val server = wallet(3)
        // User 3 must be locked on the server for the lock card check to mean anything.
        assertTrue(server.getBoolean("is_withdraw_locked"))
        val tab = walletTab(3)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.cardUnlockWithdraw).visibility)
        // The progress text is earnings, a slash and the goal followed by Coins, for example "300
        // / 1000 Coins".
        assertEquals("${server.getInt("user_task_earnings")} / ${server.getInt("withdraw_task_goal")} Coins",
            tab.findViewById<TextView>(R.id.tvUnlockProgressText).text.toString())
        assertFalse(tab.findViewById<Button>(R.id.btnWithdraw).isEnabled)
    }

    @Test
    fun walletTabWithdrawOpensWithdrawScreenForUnlockedUser() {
        val tab = walletTab(1)
        // An unlocked user gets no lock card, and Withdraw opens WithdrawActivity.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.cardUnlockWithdraw).visibility)
        tab.findViewById<Button>(R.id.btnWithdraw).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component!!.className)
    }
}
