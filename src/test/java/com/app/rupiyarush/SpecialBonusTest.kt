/*
 * Drives SpecialBonusActivity against the test backend. In one test a user whose goal is met
 * claims the bonus once, and the balance is checked by asking the backend directly. In the other,
 * a user whose goal is not met is sent to AllTasksActivity. Each test stores a session with
 * loggedIn, which also empties AppCache. The status arrives asynchronously, so the button text is
 * polled with waitFor, which idles the main looper between checks.
 */
package com.app.rupiyarush

import android.widget.Button
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.coins
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Special bonus. */
@RunWith(RobolectricTestRunner::class)
class SpecialBonusTest {

    @Test
    fun claimWhenGoalMetPaysOnce() {
        loggedIn(1)
        val before = coins(1)
        val activity = Robolectric.buildActivity(SpecialBonusActivity::class.java).setup().get()
        val claim = activity.findViewById<Button>(R.id.btnClaimBonus)
        // The label changes only once the status has loaded, so the click below acts on the loaded
        // state rather than the initial one.
        waitFor("claimable bonus") { claim.text == "Claim Bonus" }
        claim.performClick()
        waitFor("claimed") { claim.text == "Already Claimed" }
        assertEquals("Bonus claimed! 500 coins added to your wallet.", ShadowToast.getTextOfLatestToast())
        assertFalse(claim.isEnabled)
        assertEquals(before + 500, coins(1))

        // Claiming again straight through the backend skips the now disabled button, and checks
        // that the server refuses a second payout and that the balance stays at before + 500.
        val again = post("https://backend.example/khajana_app/api/claim_special_bonus.php", """{"user_id":1}""")
        assertEquals("error", again.getString("status"))
        assertEquals(before + 500, coins(1))
    }

    @Test
    fun goalNotMetSendsToTasks() {
        loggedIn(3)
        val activity = Robolectric.buildActivity(SpecialBonusActivity::class.java).setup().get()
        val claim = activity.findViewById<Button>(R.id.btnClaimBonus)
        waitFor("bonus status") { claim.text == "Complete Tasks" }
        claim.performClick()
        assertEquals(AllTasksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
