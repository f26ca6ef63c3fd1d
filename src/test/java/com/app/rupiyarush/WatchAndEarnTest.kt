/*
 * Checks WatchAndEarnActivity's reward flow and its failure path. The first test reads the reward,
 * today's count and the daily limit from the backend. It then expects a claim to add exactly that
 * reward, start a 30 s cooldown, and show the count raised by one afterwards. The second test
 * stops the backend to check the error message and that the button stays usable. It restarts the
 * backend in finally so that later tests can still reach it.
 */
package com.app.rupiyarush

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.coins
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

/** Watch & earn. */
@RunWith(RobolectricTestRunner::class)
class WatchAndEarnTest {

    @Test
    fun completedVideoPaysServerAmountThenCoolsDown() {
        loggedIn(4)
        val before = coins(4)
        val status = post("https://api.rewards.example/app/api/get_watch_earn_status.php", """{"user_id":4}""")
        val reward = status.getInt("video_reward_coins")
        val watched = status.getInt("videos_watched_today")
        val limit = status.getInt("daily_video_limit")
        val activity = Robolectric.buildActivity(WatchAndEarnActivity::class.java).setup().get()
        val watch = activity.findViewById<Button>(R.id.btnWatchVideo)
        val progress = activity.findViewById<TextView>(R.id.tvProgressInfo)
        waitFor("status") { watch.text == "WATCH VIDEO" }
        assertEquals("Earn $reward Coins per Video", activity.findViewById<TextView>(R.id.tvRewardInfo).text.toString())

        watch.performClick()
        waitFor("reward") { ShadowToast.getTextOfLatestToast() == "Reward claimed! $reward coins added." }
        assertEquals(before + reward, coins(4))
        // One second into the cooldown, the button is disabled and counts down from 30, so it
        // reads 29s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(watch.isEnabled)
        assertEquals("Next Ad in 29s", watch.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)) // the cooldown ends, the status is fetched again
        // After the cooldown, the refreshed count must be one higher, for example 2 / 10 becomes 3
        // / 10.
        waitFor("next video allowed") { progress.text == "Today's Videos Watched: ${watched + 1} / $limit" && watch.isEnabled }
    }

    @Test
    fun lostConnectionWhileClaimingSaysSoAndAllowsAnotherTry() {
        loggedIn(3)
        val activity = Robolectric.buildActivity(WatchAndEarnActivity::class.java).setup().get()
        val watch = activity.findViewById<Button>(R.id.btnWatchVideo)
        waitFor("status") { watch.text == "WATCH VIDEO" }
        // With the backend stopped, the claim's request cannot connect.
        Backend.stop()
        try {
            watch.performClick()
            waitFor("failure message") { ShadowToast.getTextOfLatestToast() == "Failed to connect to server." }
            assertTrue(watch.isEnabled)
        } finally {
            Backend.start()
        }
    }
}
