/*
 * Shows the logged-in user's referred users as a list fetched from a backend endpoint each time
 * the screen is created. onCreate binds the views and back button, then fetchReferrals shows a
 * loading dialog, posts the session's user id as JSON and handles the reply on OkHttp's worker
 * thread. Every outcome hides the dialog, and view changes are posted to the main thread. A parsed
 * list of ReferralUser goes to a new ReferralStatusAdapter; an empty reply or list shows the
 * empty-state text, an error status or bad data shows it with a toast, and a network failure shows
 * only a toast.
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ReferralStatusActivity : AppCompatActivity() {

    private lateinit var rvReferrals: RecyclerView
    private lateinit var tvNoReferrals: TextView
    private lateinit var ivBack: ImageView
    private lateinit var sessionManager: SessionManager
    private val client = OkHttpClient() // Initialize OkHttpClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_status)

        // Must be set before fetchReferrals runs, since the user id for the request comes from it.
        sessionManager = SessionManager(this)

        // Initialize UI elements
        ivBack = findViewById(R.id.ivBack)
        rvReferrals = findViewById(R.id.rvReferrals)
        tvNoReferrals = findViewById(R.id.tvNoReferrals)

        // Back button listener
        ivBack.setOnClickListener {
            finish() // Close this screen
        }

        // Fetch referrals when the activity starts
        fetchReferrals()
    }

    /**
     * Runs the whole load: it checks the session, builds the request, then parses and renders in
     * the async callbacks below.
     */
    private fun fetchReferrals() {
        // Shown before the session check, so every exit path, including the early return, has to
        // hide it.
        LoadingDialog.show(this)

        val userId = sessionManager.getUserId()

        // -1 is the value this code treats as no logged-in user, and no request is sent in that
        // case.
        if (userId == -1) {
            LoadingDialog.hide(this)
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }

        val json = JSONObject()
        // The body has this single field, e.g. {"user_id":42} for user 42.
        json.put("user_id", userId)

        val body = json.toString().toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url("https://backend.example/khajana_app/api/get_referral_status.php")
            .post(body)
            .build()

        // enqueue returns at once and calls back on an OkHttp worker thread, which is why every
        // view or toast change below goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@ReferralStatusActivity)
                    Toast.makeText(this@ReferralStatusActivity, "Failed to load referral status", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Hiding is posted on its own, so the dialog closes while parsing goes on off the
                // main thread.
                runOnUiThread {
                    LoadingDialog.hide(this@ReferralStatusActivity)
                }

                try {
                    val responseData = response.body?.string()
                    // A null or empty body is treated as having no referrals and is shown without
                    // a toast.
                    if (responseData.isNullOrEmpty()) {
                        runOnUiThread {
                            tvNoReferrals.visibility = View.VISIBLE
                            rvReferrals.visibility = View.GONE
                        }
                        return
                    }

                    val jsonResponse = JSONObject(responseData)
                    // A missing status key throws here and lands in the catch block.
                    val status = jsonResponse.getString("status")

                    // Only the exact string "success" takes this branch; any other value expects a
                    // message field.
                    if (status == "success") {
                        val dataArray = jsonResponse.getJSONArray("data")
                        val referralList = mutableListOf<ReferralUser>()

                        // getString and getInt throw on a missing key or non-numeric value, so one
                        // bad entry sends the whole reply to the catch block and no list is shown.
                        for (i in 0 until dataArray.length()) {
                            val userObject = dataArray.getJSONObject(i)
                            val referralUser = ReferralUser(
                                name = userObject.getString("name"),
                                dateJoined = userObject.getString("date_joined"),
                                tasksCompleted = userObject.getInt("tasks_completed"),
                                status = userObject.getString("status"),
                                referralTasksRequired = userObject.getInt("referral_tasks_required")
                            )
                            referralList.add(referralUser)
                        }

                        // The list is built on the worker thread; only the view updates are
                        // posted.
                        runOnUiThread {
                            if (referralList.isEmpty()) {
                                tvNoReferrals.visibility = View.VISIBLE
                                rvReferrals.visibility = View.GONE
                            } else {
                                tvNoReferrals.visibility = View.GONE
                                rvReferrals.visibility = View.VISIBLE
                                // A fresh layout manager and adapter are attached on each
                                // successful load.
                                rvReferrals.layoutManager = LinearLayoutManager(this@ReferralStatusActivity)
                                // Pass the whole referralList to the adapter
                                rvReferrals.adapter = ReferralStatusAdapter(referralList)
                            }
                        }

                    } else {
                        val message = jsonResponse.getString("message")
                        runOnUiThread {
                            Toast.makeText(this@ReferralStatusActivity, message, Toast.LENGTH_SHORT).show()
                            tvNoReferrals.visibility = View.VISIBLE
                            rvReferrals.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Log.e("ReferralStatusError", "Error parsing referral data", e)
                        Toast.makeText(this@ReferralStatusActivity, "Error parsing data.", Toast.LENGTH_SHORT).show()
                        tvNoReferrals.visibility = View.VISIBLE
                        rvReferrals.visibility = View.GONE
                    }
                }
            }
        })
    }
}
