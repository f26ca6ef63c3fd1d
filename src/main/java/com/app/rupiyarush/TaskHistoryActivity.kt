/*
 * Shows a user's task history in two tabs, Pending and Completed. onCreate wires the back button
 * and calls fetchTaskHistory, which reads the user ID from the launching intent, shows the loading
 * dialog and requests the history asynchronously through the API service. Every outcome of that
 * request hides the dialog again. Only a successful response with a non-null history reaches
 * setupViewPager, which hands the history to a pager adapter and links the tabs to the pager.
 */
package com.app.rupiyarush

import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskHistoryActivity : AppCompatActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_history)

        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        val ivBack = findViewById<ImageView>(R.id.ivBack)

        ivBack.setOnClickListener { finish() }

        fetchTaskHistory()
    }

    private fun fetchTaskHistory() {
        LoadingDialog.show(this)
        val userId = intent.getStringExtra("USER_ID")
        // A null or empty ID ends the screen before any request is made, and the dialog shown just
        // above is hidden first so it is not left open.
        if (userId.isNullOrEmpty()) {
            LoadingDialog.hide(this)
            Toast.makeText(this, "User ID not found.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        RetrofitClient.apiService.getTaskHistory(userId).enqueue(object : Callback<TaskHistoryResponse> {
            override fun onResponse(call: Call<TaskHistoryResponse>, response: Response<TaskHistoryResponse>) {
                LoadingDialog.hide(this@TaskHistoryActivity)
                // A successful status with an empty body falls to the failure toast, just like a
                // non-success status.
                if (response.isSuccessful && response.body() != null) {
                    val history = response.body()?.history
                    if (history != null) {
                        setupViewPager(history)
                    } else {
                        Toast.makeText(this@TaskHistoryActivity, "No history data found.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@TaskHistoryActivity, "Failed to get history.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TaskHistoryResponse>, t: Throwable) {
                LoadingDialog.hide(this@TaskHistoryActivity)
                Toast.makeText(this@TaskHistoryActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupViewPager(history: History) {
        val adapter = TaskHistoryPagerAdapter(this, history)
        viewPager.adapter = adapter

        // Tab titles follow the adapter's page order, 0 pending and 1 completed; attach needs the
        // adapter to be set first.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "Pending"
                1 -> "Completed"
                else -> null
            }
        }.attach()
    }
}
