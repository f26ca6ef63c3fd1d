/*
 * Covers the app's entry flow: SplashActivity routing by stored session, LoginActivity, the
 * MainActivity tab shell and its back handling, the reaction to a lost network, and server-side
 * checks that log out unknown or blocked users. Each test sets or clears the session through
 * SessionManager or TestSupport.loggedIn before launching. Backend answers arrive on OkHttp
 * threads, so results are polled with waitFor, which idles the paused main looper between checks.
 * awaitStart reads started activities from the application's shadow, so it catches starts made by
 * any component.
 */
package com.app.rupiyarush

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Launch, log in, the main shell, lost network, session checks, start-up services. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Read on each access because every test runs with a new application.
     */
    private val context get() = TestSupport.context

    /**
     * Runs the tasks already queued on the paused main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** Waits until [type] is started, passing over other starts. */
    private fun awaitStart(type: Class<*>) =
        TestSupport.waitFor(type.simpleName) { shadowOf(TestSupport.context as android.app.Application).nextStartedActivity?.component?.className == type.name }

    /**
     * Clears any stored user first so that LoginActivity starts logged out. It then fills both
     * fields and taps Login, and leaves checking the outcome to the caller.
     */
    private fun login(email: String, password: String): LoginActivity {
        SessionManager(context).logoutUser()
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.etEmail).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun launchOpensLoginWithoutSessionAndMainWithOne() {
        SessionManager(context).logoutUser()
        val first = launch(SplashActivity::class.java)
        // With no session the splash goes to login; after loggedIn(5) the same launch goes to
        // MainActivity and the splash finishes itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        TestSupport.loggedIn(5)
        val second = launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    @Test
    fun loginStoresUserIdAndOpensMain() {
        val login = login("rahul@example.com", "rahul123")
        awaitStart(MainActivity::class.java)
        assertEquals(1, SessionManager(context).getUserId())
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginWithEmptyFieldIsRefused() {
        // An empty password is refused before any request is made, so the toast is already there
        // without waiting.
        val login = login("rahul@example.com", "")
        assertEquals("Please enter email and password.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun refusedLoginShowsServersMessage() {
        // Sends the same wrong login to the backend first, so that the expected toast is the
        // server's own message rather than a fixed string.
        val answer = TestSupport.post("https://backend.example/app/api/login.php", """{"email":"rahul@example.com","password":"wrong"}""")
        val login = login("rahul@example.com", "wrong")
        TestSupport.waitFor("toast") { ShadowToast.getTextOfLatestToast() == answer.getString("message") }
        // -1 is the id reported when nothing is stored; login() cleared the session, and the
        // refused login must not store one.
        assertEquals(-1, SessionManager(context).getUserId())
        assertFalse(login.isFinishing)
    }

    @Test
    fun bottomBarSwitchesTabsAndBackReturnsHome() {
        TestSupport.loggedIn(1)
        val main = launch(MainActivity::class.java)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        // Lists the tags of the visible fragments; the shell keeps its five tabs as fragments
        // tagged 1 to 5 and hides all but one.
        val shown = { main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.tag } }
        // The pairs are tasks 2, refer 3, wallet 4, profile 5 and home 1; home comes last so that
        // the loop ends where it began.
        for ((item, tag) in listOf(R.id.nav_tasks to "2", R.id.nav_refer to "3", R.id.nav_wallet to "4", R.id.nav_profile to "5", R.id.nav_home to "1")) {
            main.findViewById<android.view.View>(item).performClick()
            idle()
            assertEquals(listOf(tag), shown())
        }
        main.findViewById<android.view.View>(R.id.nav_wallet).performClick()
        // Back from a tab other than home returns to home instead of closing the activity.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, nav.selectedItemId)
        assertEquals(listOf("1"), shown())
        assertFalse(main.isFinishing)
    }

    @Test
    fun recreatedShellKeepsOneSetOfTabsAndLoadsTheShownOne() {
        TestSupport.loggedIn(1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.nav_tasks).performClick()
        idle()
        // recreate() rebuilds the activity from saved state. The restored fragments must be
        // reused, leaving five rather than ten, and the tasks tab must stay shown.
        val main = controller.recreate().get()
        val fragments = main.supportFragmentManager.fragments
        assertEquals(5, fragments.size)
        assertEquals(listOf("2"), fragments.filter { !it.isHidden }.map { it.tag })
        val rv = main.supportFragmentManager.findFragmentByTag("2")!!.requireView().findViewById<RecyclerView>(R.id.rvAllTasks)
        // The restored tasks fragment must still load its list, not just keep an empty view.
        TestSupport.waitFor("tasks") { rv.visibility == View.VISIBLE && (rv.adapter?.itemCount ?: 0) > 0 }
        main.findViewById<View>(R.id.nav_home).performClick()
        idle()
        assertEquals(listOf("1"), main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.tag })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun backOnHomeAsksToExitNoStaysYesCloses() {
        TestSupport.loggedIn(1)
        val main = launch(MainActivity::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val first = ShadowDialog.getLatestDialog()
        // The exit dialog card must be wider than 250 dp; at xhdpi the density is 2, so the card
        // must be wider than 500 pixels.
        assertTrue(first.findViewById<View>(io.melrafen.offerwall.R.id.exitDialogCard).width > 250 * context.resources.displayMetrics.density)
        // tap sends real touch events through the dialog's window instead of calling performClick.
        TestSupport.tap(first.findViewById(R.id.btnNo))
        assertFalse(first.isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        assertTrue(main.isFinishing)
    }

    @Test
    fun lostNetworkShowsNoInternetWhoseRefreshWaitsForTheNetwork() {
        // NetworkManager registers its callback once per process; each test has a new application.
        NetworkManager::class.java.getDeclaredField("callbackRegistered").apply { isAccessible = true }.setBoolean(null, false)
        TestSupport.loggedIn(1)
        launch(MainActivity::class.java)
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = ShadowNetwork.newInstance(1)
        try {
            // Calling onLost on every registered callback simulates a dropped network, which must
            // make the app start NoInternetActivity.
            connectivity.networkCallbacks.forEach { it.onLost(network) }
            awaitStart(NoInternetActivity::class.java)

            // Robolectric records started activities without running them, so the screen is built
            // here directly.
            val noInternet = launch(NoInternetActivity::class.java)
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
            // With the active network set to disconnected, Refresh keeps the screen open and shows
            // a toast.
            noInternet.findViewById<Button>(R.id.btnRefresh).performClick()
            assertEquals("Internet is still not available.", ShadowToast.getTextOfLatestToast())
            assertFalse(noInternet.isFinishing)

            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            noInternet.findViewById<Button>(R.id.btnRefresh).performClick()
            // Once the network is connected, Refresh starts SplashActivity again and finishes
            // itself.
            assertEquals(SplashActivity::class.java.name, shadowOf(noInternet).nextStartedActivity.component!!.className)
            assertTrue(noInternet.isFinishing)
        } finally {
            // The status is process-wide: leave it "available" for the tests that follow.
            connectivity.networkCallbacks.forEach { it.onAvailable(network) }
            idle()
        }
    }

    @Test
    fun unknownUserIsLoggedOutToLogin() {
        // 999 is an id the backend does not know; MainActivity must clear the session and go to
        // login.
        TestSupport.loggedIn(999)
        launch(MainActivity::class.java)
        awaitStart(LoginActivity::class.java)
        assertEquals(-1, SessionManager(context).getUserId())
    }

    @Test
    fun bannedUserSeesAccountBlockedAndLogoutGoesToLogin() {
        // User 2 is expected to be blocked on the server, which shows a dialog whose positive
        // button logs out.
        TestSupport.loggedIn(2)
        launch(MainActivity::class.java)
        TestSupport.waitFor("blocked dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Account Blocked", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitStart(LoginActivity::class.java)
        assertEquals(-1, SessionManager(context).getUserId())
    }

    @Test
    fun updateCheckAndPushSignInDoNotBreakStart() {
        TestSupport.loggedIn(1)
        val main = launch(MainActivity::class.java)
        // Push sign-in is complete once OneSignal's external id equals the stored user id as a
        // string.
        TestSupport.waitFor("push sign-in") { OneSignal.User.externalId == "1" }
        // Runs work delayed up to a further second after start-up, then checks that the shell is
        // still open and showing its fragment container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(main.isFinishing)
        assertTrue(main.findViewById<android.view.View>(R.id.fragment_container).isShown)
    }
}
