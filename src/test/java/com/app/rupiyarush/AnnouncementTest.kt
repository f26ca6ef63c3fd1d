/*
 * Opens AnnouncementActivity for logged-in user 1 under Robolectric and waits until the list is
 * visible and filled. It then checks the first row's title and date against fixed seed values and
 * checks that the empty-state text is hidden.
 */
package com.app.rupiyarush

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.rupiyarush.TestSupport.rowsOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The announcements list. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementTest {

    @Test
    fun announcementsAreListed() {
        TestSupport.loggedIn(1)
        val activity = Robolectric.buildActivity(AnnouncementActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvAnnouncements)
        // adapter!! throws if the list turns visible before an adapter is set. Requiring a
        // non-zero item count keeps the row lookup below from running on an empty list.
        TestSupport.waitFor("announcements") { rv.visibility == View.VISIBLE && rv.adapter!!.itemCount > 0 }

        val row = rowsOf(rv)[0]
        // The seed's newest announcement comes first; no job changes announcements.
        assertEquals("New offerwall added", row.findViewById<TextView>(R.id.tvAnnouncementTitle).text.toString())
        assertEquals("2025-03-01 10:00:00", row.findViewById<TextView>(R.id.tvAnnouncementDate).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNoAnnouncements).visibility)
    }
}
