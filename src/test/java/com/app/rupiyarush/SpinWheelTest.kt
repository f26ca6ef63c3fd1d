/*
 * Checks the spin wheel end to end and the wheel view on its own. spinData reads a user's spin
 * counters from the backend so that the UI can be compared with server state. openWheel stores the
 * session, builds SpinWheelActivity and waits until the spins label is filled. The animation test
 * drives LuckyWheelView's animation by hand at chosen times, so no real time passes.
 */
package com.app.rupiyarush

import android.graphics.Color
import android.graphics.Matrix
import android.os.Looper
import android.view.animation.Transformation
import android.widget.Button
import android.widget.TextView
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.coins
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import java.time.Duration
import kotlin.math.atan2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Spin wheel. */
@RunWith(RobolectricTestRunner::class)
class SpinWheelTest {

    private fun spinData(userId: Int) = post("https://api.example/app/api/get_spin_wheel_data.php", """{"user_id":$userId}""")

    private fun openWheel(userId: Int): SpinWheelActivity {
        loggedIn(userId)
        val activity = Robolectric.buildActivity(SpinWheelActivity::class.java).setup().get()
        waitFor("spin data") { activity.findViewById<TextView>(R.id.tvSpinsAvailable).text.isNotEmpty() }
        return activity
    }

    @Test
    fun spinWinsServerPrizeAndCreditsIt() {
        val before = coins(1)
        val spins = spinData(1).getInt("spins_available")
        val activity = openWheel(1)
        activity.findViewById<Button>(R.id.btnSpin).performClick()
        // The spins label falling by one, for example from 3 to 2, shows the spin was accepted
        // before the clock is advanced.
        waitFor("wheel started") { activity.findViewById<TextView>(R.id.tvSpinsAvailable).text == "Spins Available: ${spins - 1}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the wheel turns for 4 s
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(toast, toast.startsWith("Congratulations! You won: "))
        val prize = toast.removePrefix("Congratulations! You won: ")
        // A Try Again prize adds nothing; any other prize text is a number followed by Coins, so
        // "50 Coins" gives 50.
        val won = if (prize == "Try Again") 0 else prize.removeSuffix(" Coins").toInt()
        assertEquals(before + won, coins(1))
    }

    @Test
    fun secondSpinTurnsOnFromWhereTheFirstStopped() {
        val wheel = LuckyWheelView(TestSupport.context)
        wheel.setData((1..8).map { WheelItem("$it", Color.RED) })
        /** Runs the wheel's turn to [ms] and returns the angle it is drawn at then. */
        fun drawnAt(ms: Long): Float {
            val t = Transformation()
            wheel.animation.apply { initialize(100, 100, 100, 100); getTransformation(ms, t) }
            val v = FloatArray(9).also { t.matrix.getValues(it) }
            // The drawn angle is the view's rotation plus the matrix rotation, atan2(skewY,
            // scaleX) in degrees. Adding 720 before % 360 keeps negative sums in range, for
            // example 350 + (-20) + 720 = 1050, which gives 330.
            return (wheel.rotation + Math.toDegrees(atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]).toDouble()).toFloat() + 720f) % 360f
        }
        wheel.startSpinning(3)
        // Evaluating at 0 and then 4000 ms runs the first turn to its end, after which the view's
        // rotation holds the angle where it stopped.
        drawnAt(0)
        drawnAt(4000)
        val stoppedAt = wheel.rotation
        wheel.startSpinning(1)
        assertEquals(stoppedAt, drawnAt(0), 0.5f)
        // Just before the end, the drawn angle must already equal the rotation the view keeps
        // afterwards, so the wheel does not jump when the turn finishes.
        val nearEnd = drawnAt(3999)
        drawnAt(4000)
        assertEquals(wheel.rotation, nearEnd, 0.5f)
    }

    @Test
    fun atZeroSpinsRewardedAdGrantsOneSpin() {
        // Spends every remaining spin directly on the backend, so the user opens the wheel at zero
        // spins and the button offers an ad instead.
        repeat(spinData(5).getInt("spins_available")) {
            post("https://api.example/app/api/claim_spin_reward.php", """{"user_id":5}""")
        }
        val watched = spinData(5).getInt("ad_spins_watched")
        val activity = openWheel(5)
        val spin = activity.findViewById<Button>(R.id.btnSpin)
        assertEquals("Watch Ad (+1 Spin)", spin.text)
        spin.performClick()
        waitFor("ad spin credited") { activity.findViewById<TextView>(R.id.tvSpinsAvailable).text == "Spins Available: 1" }
        assertEquals("SPIN", spin.text)
        assertEquals(watched + 1, spinData(5).getInt("ad_spins_watched"))
    }
}
