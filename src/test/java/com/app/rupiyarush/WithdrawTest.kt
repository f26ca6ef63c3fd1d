/*
 * Runs the withdraw screen in Robolectric against the backend that TestSupport's post and coins
 * reach. One test submits a valid 1000-coin request and checks three things: the toast, a balance
 * 1000 lower, and the newest entry of the withdraw history. The other checks the two refusals and
 * that the balance stays put. openWithdraw logs the user in, builds the activity and waits until
 * its balance and options have loaded; chooseCoins then picks an amount through the coin dialog,
 * so it must run after openWithdraw. Both tests use user 1 and measure changes against the balance
 * they read first.
 */
package com.app.rupiyarush

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.coins
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Withdraw. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * Advances the main looper's clock by 100 ms and runs every task due by then, so posted layout
     * and dialog work can happen between steps.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun openWithdraw(userId: Int): WithdrawActivity {
        loggedIn(userId)
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val current = activity.findViewById<TextView>(R.id.tvCurrentCoins)
        // Both must hold: the balance text is non-empty and the withdraw button is enabled.
        // chooseCoins and the clicks below rely on that loaded state.
        waitFor("coins and options") {
            current.text.isNotEmpty() && activity.findViewById<Button>(R.id.btnWithdraw).isEnabled
        }
        frames() // lays out the method spinner, which selects its first method
        return activity
    }

    /** Opens the coin choice dialog and taps the option for [amount] coins. */
    private fun chooseCoins(activity: WithdrawActivity, amount: Int) {
        // The click opens the coin dialog; the frames that follow let it show and let its list lay
        // out rows, without which childCount is 0.
        activity.findViewById<EditText>(R.id.etCoins).performClick()
        frames()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvCoinOptions)
        // Only laid-out rows are searched, and first throws if none matches. The label uses US
        // grouping, so 1000 gives "1,000 Coins" and 10000 gives "10,000 Coins".
        val option = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvCoinAmount).text == String.format(Locale.US, "%,d Coins", amount) }
        option.findViewById<View>(R.id.cardView).performClick()
    }

    @Test
    fun validRequestLowersBalanceAndShowsInWithdrawHistory() {
        val before = coins(1)
        val activity = openWithdraw(1)
        chooseCoins(activity, 1000)
        activity.findViewById<EditText>(R.id.etPaymentId).setText("rahul@upi")
        activity.findViewById<Button>(R.id.btnWithdraw).performClick()
        // The test counts the activity finishing as the request having been accepted.
        waitFor("request answered") { activity.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Withdrawal request submitted successfully!"))
        assertEquals(before - 1000, coins(1))
        // For history_type withdraw the backend returns only withdrawal rows, newest first, so
        // index 0 is the request just made. Its description ends with the method, here the
        // spinner's first one.
        val history = post("https://backend.example/khajana_app/api/get_wallet_data.php", """{"user_id":1,"history_type":"withdraw"}""")
        val latest = history.getJSONArray("transactions").getJSONObject(0)
        assertEquals(1000, latest.getInt("amount"))
        assertTrue(latest.getString("description").endsWith("via UPI (Pending)"))
    }

    @Test
    fun emptyPaymentIdOrAmountAboveBalanceIsRefused() {
        val before = coins(1)
        val activity = openWithdraw(1)
        val withdraw = activity.findViewById<Button>(R.id.btnWithdraw)
        chooseCoins(activity, 1000)
        // No wait follows this click, so the empty-payment-ID refusal must come during the click
        // itself.
        withdraw.performClick()
        assertEquals("Please enter your payment ID.", ShadowToast.getTextOfLatestToast())

        // 10000 coins is taken to be more than user 1 holds; the payment ID is filled so that only
        // the balance can refuse.
        chooseCoins(activity, 10000)
        activity.findViewById<EditText>(R.id.etPaymentId).setText("rahul@upi")
        withdraw.performClick()
        assertEquals("You do not have enough coins.", ShadowToast.getTextOfLatestToast())
        assertEquals(before, coins(1))
    }
}
