/*
 * Shows the signed-in user's tasks as a vertical list, loaded once when the screen is created.
 * onCreate binds the views, the back and history listeners and the layout manager, then calls
 * fetchAllTasks. That method shows a loading dialog, hides both the list and the empty layout, and
 * asks the API for the user's tasks. Its callback hides the dialog and then shows either a fresh
 * adapter or the empty layout.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllTasksActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    private lateinit var rvAllTasks: RecyclerView
    private lateinit var tvHistory: TextView
    /**
     * Nullable and always reached through safe calls, so a layout without this view still loads
     * tasks; only its visibility changes are skipped.
     */
    private var layoutEmptyTasks: View? = null
    /**
     * A new adapter is built on every non-empty response; the empty and failed paths never touch
     * it.
     */
    private lateinit var taskAdapter: TaskAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_all_tasks)

        rvAllTasks = findViewById(R.id.rvAllTasks)
        tvHistory = findViewById(R.id.tvHistory)
        layoutEmptyTasks = findViewById(R.id.layoutEmptyTasks)
        sessionManager = SessionManager(this)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        tvHistory.setOnClickListener {
            val intent = Intent(this, TaskHistoryActivity::class.java)
            // The id is sent in its string form, so 42 becomes "42", the same form fetchAllTasks
            // sends to the API.
            intent.putExtra("USER_ID", sessionManager.getUserId().toString())
            startActivity(intent)
        }

        // The layout manager must be set before fetchAllTasks attaches an adapter, or the list has
        // no way to lay out its rows.
        rvAllTasks.layoutManager = LinearLayoutManager(this)
        fetchAllTasks()
    }

    private fun fetchAllTasks() {
        LoadingDialog.show(this, R.raw.task_loading)
        // Both views start hidden, so neither old rows nor the empty message shows while the
        // request runs.
        rvAllTasks.visibility = View.GONE
        layoutEmptyTasks?.visibility = View.GONE

        val userId = sessionManager.getUserId().toString()

        // The string "-1" is treated as no signed-in user: no request is made, and the empty
        // layout shows with a login prompt.
        if (userId == "-1") {
            LoadingDialog.hide(this)
            layoutEmptyTasks?.visibility = View.VISIBLE
            Toast.makeText(this, "Please login to see tasks.", Toast.LENGTH_SHORT).show()
            return
        }

        // Retrofit runs the call off the main thread and delivers both callbacks on the main
        // thread, so they can change views directly.
        RetrofitClient.apiService.getAllTasks(userId = userId).enqueue(object : Callback<TasksResponse> {
            override fun onResponse(call: Call<TasksResponse>, response: Response<TasksResponse>) {
                LoadingDialog.hide(this@AllTasksActivity)
                // A non-2xx status and a null body both go to the else branch, which shows the
                // empty layout and a toast.
                if (response.isSuccessful && response.body() != null) {
                    val tasks = response.body()!!.tasks
                    if (tasks.isNotEmpty()) {
                        rvAllTasks.visibility = View.VISIBLE
                        layoutEmptyTasks?.visibility = View.GONE

                        // Tapping a row opens TaskDetailsActivity with that task's id under
                        // TASK_ID.
                        taskAdapter = TaskAdapter(tasks) { task ->
                            val detailsIntent = Intent(this@AllTasksActivity, TaskDetailsActivity::class.java)
                            detailsIntent.putExtra("TASK_ID", task.id)
                            startActivity(detailsIntent)
                        }
                        rvAllTasks.adapter = taskAdapter
                    } else {
                        rvAllTasks.visibility = View.GONE
                        layoutEmptyTasks?.visibility = View.VISIBLE
                    }
                } else {
                    layoutEmptyTasks?.visibility = View.VISIBLE
                    Toast.makeText(this@AllTasksActivity, "Failed to get tasks.", Toast.LENGTH_SHORT).show()
                }
            }
            // Network and conversion errors arrive here. The dialog is hidden first so it does not
            // stay up after a failed request.
            override fun onFailure(call: Call<TasksResponse>, t: Throwable) {
                LoadingDialog.hide(this@AllTasksActivity)
                layoutEmptyTasks?.visibility = View.VISIBLE
                Toast.makeText(this@AllTasksActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
