/*
 * Shows one task's details and lets the user start it. onCreate reads the task id from the
 * launching Intent. If the id is missing it closes the screen; otherwise it loads the task from
 * the server into the views. The Start button sends the session's user id and the task id to the
 * server. On success the returned tracking link is handed to whatever app handles ACTION_VIEW.
 * Both network calls show the shared loading dialog and hide it in every callback, whether the
 * call succeeds, returns an error or fails.
 */
package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskDetailsActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    private lateinit var btnStartTask: Button
    private lateinit var tvTaskTitle: TextView
    private lateinit var tvTaskDescription: TextView
    private lateinit var tvTaskCoins: TextView
    private lateinit var tvTaskSteps: TextView
    private lateinit var tvTaskDisclaimer: TextView
    private lateinit var ivTaskLogo: ImageView
    private lateinit var tvTaskProviderName: TextView
    /**
     * Kept from the Intent so the Start button's listener can reuse it; it stays null or empty
     * when the extra is missing.
     */
    private var taskId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_details)
        sessionManager = SessionManager(this)

        btnStartTask = findViewById(R.id.btnStartTask)
        tvTaskTitle = findViewById(R.id.tvTaskTitle)
        tvTaskDescription = findViewById(R.id.tvTaskDescription)
        tvTaskCoins = findViewById(R.id.tvTaskCoins)
        tvTaskSteps = findViewById(R.id.tvTaskSteps)
        tvTaskDisclaimer = findViewById(R.id.tvTaskDisclaimer)
        ivTaskLogo = findViewById(R.id.ivTaskLogo)
        tvTaskProviderName = findViewById(R.id.tvTaskProviderName)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener { finish() }

        taskId = intent.getStringExtra("TASK_ID")
        // A null or empty id cannot address a task, so the screen reports it and closes without
        // calling the server.
        if (taskId == null || taskId!!.isEmpty()) {
            Toast.makeText(this, "Invalid task ID.", Toast.LENGTH_SHORT).show()
            Log.e("API_CALL_ERROR", "Invalid or missing TASK_ID in Intent.")
            finish()
        } else {
            fetchTaskDetails(taskId!!)
        }

        // The listener is attached even on the path that finishes, and startTaskApiCall checks the
        // id again before sending anything.
        btnStartTask.setOnClickListener {
            startTaskApiCall(taskId)
        }
    }

    private fun fetchTaskDetails(taskId: String) {
        LoadingDialog.show(this)
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the views below
        // are set directly.
        RetrofitClient.apiService.getTaskDetails(taskId).enqueue(object : Callback<TaskDetailResponse> {
            override fun onResponse(call: Call<TaskDetailResponse>, response: Response<TaskDetailResponse>) {
                LoadingDialog.hide(this@TaskDetailsActivity)
                // Views are filled only when the status is 2xx, a body was parsed and its success
                // flag is true. Anything else logs the code and error body and leaves the views as
                // the layout set them.
                if (response.isSuccessful && response.body() != null && response.body()!!.success) {
                    val task = response.body()!!.task
                    tvTaskTitle.text = task.title
                    tvTaskDescription.text = task.description
                    tvTaskCoins.text = task.points.toString()
                    // steps and disclaimer may be null, and a null text leaves the view blank.
                    tvTaskSteps.text = task.steps
                    tvTaskDisclaimer.text = task.disclaimer
                    // The provider label shows the task title, since Task carries no separate
                    // provider field.
                    tvTaskProviderName.text = task.title

                    Glide.with(this@TaskDetailsActivity)
                        .load(task.icon)
                        .into(ivTaskLogo)

                } else {
                    Log.e("API_CALL_ERROR", "Task details API failed: ${response.code()}, body: ${response.errorBody()?.string()}")
                    Toast.makeText(this@TaskDetailsActivity, "Failed to load task details.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TaskDetailResponse>, t: Throwable) {
                LoadingDialog.hide(this@TaskDetailsActivity)
                Log.e("API_CALL_ERROR", "Task details API call failed", t)
                Toast.makeText(this@TaskDetailsActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun startTaskApiCall(taskId: String?) {
        // The session's user id is turned into a string. A stored -1, for example, becomes "-1"
        // and is treated below as missing, which stops the request.
        val userId = sessionManager.getUserId().toString()
        Log.d("API_CALL_INFO", "Sending UserID: $userId, TaskID: $taskId")

        if (userId == "-1" || taskId.isNullOrEmpty()) {
            Toast.makeText(this, "User ID not found or invalid task ID. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }

        LoadingDialog.show(this)
        // Disabling the button stops a second tap from sending a duplicate start request while
        // this one is in flight. Every callback path below turns it back on.
        btnStartTask.isEnabled = false

        val request = StartTaskRequest(userId, taskId)
        RetrofitClient.apiService.startTask(request).enqueue(object : Callback<StartTaskResponse> {
            override fun onResponse(call: Call<StartTaskResponse>, response: Response<StartTaskResponse>) {
                LoadingDialog.hide(this@TaskDetailsActivity)
                btnStartTask.isEnabled = true

                // Three outcomes are handled. A 2xx reply with a body is checked further by its
                // success flag. A 2xx reply with no body is reported as empty. A non-2xx status
                // has its error body logged.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Log.d("API_CALL_SUCCESS", "Response Body: $body")
                        if (body.success) {
                            val trackingUrl = body.tracking_url
                            Toast.makeText(this@TaskDetailsActivity, body.message, Toast.LENGTH_SHORT).show()

                            // Open the tracking URL directly
                            if (!trackingUrl.isNullOrEmpty()) {
                                // ACTION_VIEW lets the system choose the app that opens the link,
                                // usually a browser for an http address.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl))
                                startActivity(intent)
                            } else {
                                Log.e("API_CALL_ERROR", "Tracking URL is null or empty in success response.")
                                Toast.makeText(this@TaskDetailsActivity, "Tracking URL not available.", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // When success is false, the server's own message is logged and shown
                            // to the user.
                            Log.e("API_CALL_ERROR", "Server message: ${body.message}")
                            Toast.makeText(this@TaskDetailsActivity, body.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Log.e("API_CALL_ERROR", "Response body is null. HTTP code: ${response.code()}")
                        Toast.makeText(this@TaskDetailsActivity, "Empty response from server.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The error body is a one-shot stream, so it is read once into a local before
                    // logging.
                    val errorBody = response.errorBody()?.string()
                    Log.e("API_CALL_ERROR", "HTTP Error: ${response.code()}, Body: $errorBody")
                    Toast.makeText(this@TaskDetailsActivity, "Failed to start task. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }

            // Network errors and replies that cannot be parsed end up here. The dialog and button
            // are restored just as they are after a response.
            override fun onFailure(call: Call<StartTaskResponse>, t: Throwable) {
                LoadingDialog.hide(this@TaskDetailsActivity)
                btnStartTask.isEnabled = true
                Log.e("API_CALL_ERROR", "API call failed", t)
                Toast.makeText(this@TaskDetailsActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
