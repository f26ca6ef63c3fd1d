/*
 * Fetches announcements from the backend and shows them in a list, or shows an empty-state message
 * when none can be shown. onCreate wires the views and gives the adapter the shared announcements
 * list, then fetchAnnouncements enqueues an OkHttp request. Its callbacks run off the main thread,
 * so every change to a view or to the list is posted through runOnUiThread. A success status
 * refills the list and switches between the list and the empty-state text. An empty body, an error
 * status or any exception while parsing shows the empty-state text.
 */
package com.app.rupiyarush

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class AnnouncementActivity : AppCompatActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var rvAnnouncements: RecyclerView
    private lateinit var tvNoAnnouncements: TextView
    private lateinit var announcementAdapter: AnnouncementAdapter

    // इस लिस्ट का इस्तेमाल अडॉप्टर के साथ किया जाएगा
    private val announcements = mutableListOf<Announcement>()

    /**
     * One client per activity instance, used only by fetchAnnouncements.
     */
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announcement)

        // Views को इनिशियलाइज़ करें
        ivBack = findViewById(R.id.ivBack)
        rvAnnouncements = findViewById(R.id.rvAnnouncements)
        tvNoAnnouncements = findViewById(R.id.tvNoAnnouncements)

        ivBack.setOnClickListener { finish() }

        // RecyclerView को सेट अप करें
        rvAnnouncements.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same list object, so the clear and addAll calls in
        // fetchAnnouncements change what it shows; assigning a new list to announcements would not
        // reach the adapter.
        announcementAdapter = AnnouncementAdapter(announcements)
        rvAnnouncements.adapter = announcementAdapter

        // Runs on every onCreate, including when the activity is recreated, because no result is
        // kept in savedInstanceState.
        fetchAnnouncements()
    }

    private fun fetchAnnouncements() {
        // Every callback path hides this dialog: onFailure directly, and onResponse before it
        // parses anything.
        LoadingDialog.show(this, R.raw.task_loading)
        val url = "https://backend.example/khajana_app/api/get_announcements.php"
        val request = Request.Builder().url(url).build()

        // enqueue runs the call on OkHttp's worker thread, and both callbacks are invoked there.
        client.newCall(request).enqueue(object : Callback {
            // Covers connection errors and timeouts; only a toast is shown and the list and
            // empty-state views keep their current visibility.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@AnnouncementActivity)
                    Toast.makeText(this@AnnouncementActivity, "Failed to load announcements.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {

                runOnUiThread {
                    LoadingDialog.hide(this@AnnouncementActivity)
                }

                try {
                    // string() reads the whole body on this worker thread; a null or zero-length
                    // body goes straight to the empty-state views.
                    val responseData = response.body?.string()
                    if (responseData.isNullOrEmpty()) {
                        runOnUiThread {
                            tvNoAnnouncements.visibility = View.VISIBLE
                            rvAnnouncements.visibility = View.GONE
                        }
                        return
                    }

                    // The HTTP status code is not checked, so any body is parsed here; non-JSON
                    // text makes this throw and lands in the catch block.
                    val json = JSONObject(responseData)
                    // optString gives an empty string when "status" is missing, so that case goes
                    // to the error branch.
                    if (json.optString("status") == "success") {
                        val announcementsArray = json.optJSONArray("announcements")
                        // Parsed into a new list here; the adapter's list changes only on the UI thread.
                        val loaded = mutableListOf<Announcement>()

                        // A missing or empty array leaves loaded empty, which still counts as
                        // success and shows the empty-state text at the isEmpty check.
                        if (announcementsArray != null && announcementsArray.length() > 0) {
                            for (i in 0 until announcementsArray.length()) {
                                // Entries that are not JSON objects are skipped; missing fields
                                // fall back to the defaults below, for example a missing title
                                // shows "N/A".
                                val obj = announcementsArray.optJSONObject(i)
                                if (obj != null) {
                                    loaded.add(
                                        Announcement(
                                            id = obj.optString("id", ""),
                                            title = obj.optString("title", "N/A"),
                                            message = obj.optString("message", "N/A"),
                                            date = obj.optString("date", "N/A")
                                        )
                                    )
                                }
                            }
                        }

                        // UI को अपडेट करें मुख्य थ्रेड पर
                        runOnUiThread {
                            // The list is replaced on the UI thread, so the RecyclerView never
                            // lays out a half-updated list.
                            announcements.clear()
                            announcements.addAll(loaded)
                            announcementAdapter.notifyDataSetChanged() // एडॉप्टर को सूचित करें कि डेटा बदल गया है

                            if (announcements.isEmpty()) {
                                tvNoAnnouncements.visibility = View.VISIBLE
                                rvAnnouncements.visibility = View.GONE
                            } else {
                                tvNoAnnouncements.visibility = View.GONE
                                rvAnnouncements.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        runOnUiThread {
                            // Shows the server's "message" field, or the fallback text when that
                            // field is absent.
                            Toast.makeText(this@AnnouncementActivity, json.optString("message", "Error loading data."), Toast.LENGTH_SHORT).show()
                            tvNoAnnouncements.visibility = View.VISIBLE
                            rvAnnouncements.visibility = View.GONE
                        }
                    }

                } catch (e: Exception) { // Generic Exception को पकड़ें
                    runOnUiThread {
                        // Any Exception is caught here, which includes JSON errors and IO errors
                        // while reading the body.
                        Log.e("AnnouncementAPI", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(this@AnnouncementActivity, "Error parsing data.", Toast.LENGTH_SHORT).show()
                        tvNoAnnouncements.visibility = View.VISIBLE
                        rvAnnouncements.visibility = View.GONE
                    }
                }
            }
        })
    }
}
