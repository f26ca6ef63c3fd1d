/*
 * Drives the task screens and compares them with the backend's task history. history() calls the
 * app's RetrofitClient synchronously to read a user's pending and completed lists. One test goes
 * from the Tasks tab to TaskDetailsActivity and Start Task. Another checks AllTasksActivity's row
 * and history links. The third checks TaskHistoryActivity's two tabs before and after a parcelled
 * state save, comparing titles through shows and pageTitles.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.app.rupiyarush.TestSupport.layOut
import com.app.rupiyarush.TestSupport.rowsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The tasks list, task details with Start Task, and the task history tabs. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {

    /**
     * Blocks on the call, and the !! throws on an empty body; used around UI actions to read what
     * the server holds.
     */
    private fun history(userId: Int) = RetrofitClient.apiService.getTaskHistory(userId.toString()).execute().body()!!.history

    @Test
    fun tasksTabOpensDetailsAndStartTaskRecordsPending() {
        TestSupport.loggedIn(4)
        val before = history(4)
        // These are titles the user has already started or finished; a row outside this set is one
        // that Start Task will add to pending.
        val seen = (before.pending + before.completed).map { it.title }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId switches the shell to the tasks fragment, tagged 2.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar).selectedItemId = R.id.nav_tasks
        val rv = main.supportFragmentManager.findFragmentByTag("2")!!.requireView().findViewById<RecyclerView>(R.id.rvAllTasks)
        TestSupport.waitFor("tasks") { rv.visibility == View.VISIBLE && rv.adapter!!.itemCount > 0 }

        // A task this user has not started yet.
        val row = rowsOf(rv).first { it.findViewById<TextView>(R.id.tvTaskTitle).text.toString() !in seen }
        val title = row.findViewById<TextView>(R.id.tvTaskTitle).text.toString()
        row.performClick()
        // The started intent is only recorded, so the details screen is built from that same
        // intent below.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, open.component!!.className)

        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java, open).setup().get()
        TestSupport.waitFor("task details") { details.findViewById<TextView>(R.id.tvTaskTitle).text.toString() == title }
        assertTrue(details.findViewById<TextView>(R.id.tvTaskCoins).text.toString().toInt() > 0)
        assertTrue(details.findViewById<TextView>(R.id.tvTaskSteps).text.isNotEmpty())
        assertTrue(details.findViewById<TextView>(R.id.tvTaskDisclaimer).text.isNotEmpty())

        details.findViewById<Button>(R.id.btnStartTask).performClick()
        lateinit var tracking: Intent
        // The tracking link opens only after the start request returns, so the intent is polled
        // for and captured on the first non-null result.
        TestSupport.waitFor("tracking url") { shadowOf(details).nextStartedActivity?.also { tracking = it } != null }
        assertEquals(Intent.ACTION_VIEW, tracking.action)
        assertTrue(tracking.dataString!!.startsWith("https://offers.example/click/"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Task started!"))
        // The task just started must now appear among the user's pending tasks on the server.
        assertTrue(history(4).pending.any { it.title == title })
    }

    @Test
    fun allTasksActivityListsTasksAndOpensHistory() {
        TestSupport.loggedIn(1)
        val activity = Robolectric.buildActivity(AllTasksActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvAllTasks)
        TestSupport.waitFor("tasks") { rv.visibility == View.VISIBLE && rv.adapter!!.itemCount > 0 }
        rowsOf(rv)[0].performClick()
        // Each task row passes its id as the TASK_ID extra.
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("TASK_ID")!!.isNotEmpty())

        activity.findViewById<View>(R.id.tvHistory).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(TaskHistoryActivity::class.java.name, open.component!!.className)
        // The history link passes the session's user id as a string extra.
        assertEquals("1", open.getStringExtra("USER_ID"))
    }

    @Test
    fun historyShowsPendingAndCompletedTabsAndSurvivesStateSave() {
        TestSupport.loggedIn(1)
        val expected = history(1)
        val intent = Intent(TestSupport.context, TaskHistoryActivity::class.java).putExtra("USER_ID", "1")
        val controller = Robolectric.buildActivity(TaskHistoryActivity::class.java, intent).setup()
        shows(controller.get(), expected)

        // Saving the screen's state (leaving the app) must parcel the tabs' task lists.
        val state = Bundle()
        // Pausing and stopping before saveInstanceState follows the order Android uses when the
        // user leaves the app.
        controller.pause().stop().saveInstanceState(state)
        // Writing the bundle to a Parcel and reading it back fails on any value that cannot be
        // parcelled, which an in-memory Bundle would not reveal.
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)
        parcel.recycle()
        controller.destroy()
        // Setup with the restored bundle rebuilds the screen as after process recreation, and it
        // must show the same lists.
        shows(Robolectric.buildActivity(TaskHistoryActivity::class.java, intent).setup(restored).get(), expected)
    }

    private fun shows(activity: TaskHistoryActivity, expected: History) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs are added only after the history loads, so both are waited for.
        TestSupport.waitFor("history tabs") { tabs.tabCount == 2 }
        assertEquals("Pending", tabs.getTabAt(0)!!.text)
        assertEquals("Completed", tabs.getTabAt(1)!!.text)
        assertEquals(expected.pending.map { it.title }, pageTitles(activity, 0))
        // Selecting the second tab brings the Completed page into the pager.
        tabs.getTabAt(1)!!.select()
        assertEquals(expected.completed.map { it.title }, pageTitles(activity, 1))
    }

    /** The titles in the history pager's page [position], as the user sees them. */
    private fun pageTitles(activity: TaskHistoryActivity, position: Int): List<String> {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        lateinit var rv: RecyclerView
        TestSupport.waitFor("history page $position") {
            // Laying out the decor view on each round lets the pager create and attach the page
            // fragment.
            layOut(activity.window.decorView)
            // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id,
            // which locates the page for this position.
            val page = activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(position))
            page?.view?.findViewById<RecyclerView>(R.id.rvTasks)?.also { rv = it }?.adapter != null
        }
        return rowsOf(rv).map { it.findViewById<TextView>(R.id.tvTaskTitle).text.toString() }
    }
}
