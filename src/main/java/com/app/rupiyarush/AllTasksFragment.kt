/*
 * Shows the signed-in user's tasks inside a fragment and reloads them each time the fragment
 * becomes visible. onViewCreated binds the views and the history link. onResume and
 * onHiddenChanged decide when fetchAllTasks runs. That method drives a loading dialog and an API
 * call, then chooses between the list and the empty layout. Each step that needs a context first
 * checks isAdded, because the response may arrive after the fragment is detached.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllTasksFragment : Fragment() {

    private lateinit var sessionManager: SessionManager
    private lateinit var rvAllTasks: RecyclerView
    private lateinit var tvHistory: TextView
    private lateinit var layoutEmptyTasks: View
    private lateinit var taskAdapter: TaskAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This only inflates the layout; views are looked up in onViewCreated, which runs before
        // either load trigger.
        return inflater.inflate(R.layout.fragment_all_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionManager = SessionManager(requireContext())

        rvAllTasks = view.findViewById(R.id.rvAllTasks)
        tvHistory = view.findViewById(R.id.tvHistory)
        layoutEmptyTasks = view.findViewById(R.id.layoutEmptyTasks)

        tvHistory.setOnClickListener {
            val intent = Intent(requireContext(), TaskHistoryActivity::class.java)
            // The id is passed as a string, the same form used for the API request.
            intent.putExtra("USER_ID", sessionManager.getUserId().toString())
            startActivity(intent)
        }

        rvAllTasks.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Loads the tasks when the fragment resumes while shown; a hidden one loads in onHiddenChanged.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) fetchAllTasks()
    }

    /**
     * Handles fragments switched with show and hide, where onResume does not run again: becoming
     * visible while resumed triggers the reload here, and hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            fetchAllTasks()
        }
    }

    private fun fetchAllTasks() {
        // requireContext throws when the fragment is not attached, so a detached fragment skips
        // the load entirely.
        if (!isAdded) return

        LoadingDialog.show(requireContext(), R.raw.task_loading)

        rvAllTasks.visibility = View.GONE
        layoutEmptyTasks.visibility = View.GONE

        val userId = sessionManager.getUserId().toString()

        // The string "-1" is treated as no signed-in user. The dialog is closed at once, no
        // request is made, and the empty layout shows with a login prompt.
        if (userId == "-1") {
            LoadingDialog.hide(requireContext())
            layoutEmptyTasks.visibility = View.VISIBLE
            Toast.makeText(requireContext(), "Please login to see tasks.", Toast.LENGTH_SHORT).show()
            return
        }

        RetrofitClient.apiService.getAllTasks(userId = userId).enqueue(object : Callback<TasksResponse> {
            override fun onResponse(call: Call<TasksResponse>, response: Response<TasksResponse>) {
                // The fragment may have been detached while the request ran; returning here keeps
                // requireContext and the views from being used.
                if (!isAdded) return

                LoadingDialog.hide(requireContext())

                if (response.isSuccessful) {
                    // The safe call turns a null body into null tasks, and isNullOrEmpty treats
                    // that like an empty list. So a 2xx response with no body shows the empty
                    // layout without a toast.
                    val tasks = response.body()?.tasks

                    if (!tasks.isNullOrEmpty()) {
                        rvAllTasks.visibility = View.VISIBLE
                        layoutEmptyTasks.visibility = View.GONE

                        taskAdapter = TaskAdapter(tasks) { task ->
                            val intent = Intent(requireContext(), TaskDetailsActivity::class.java)
                            // The id goes out as a String, so id 7 becomes "7".
                            intent.putExtra("TASK_ID", task.id.toString())
                            startActivity(intent)
                        }
                        rvAllTasks.adapter = taskAdapter
                    } else {
                        rvAllTasks.visibility = View.GONE
                        layoutEmptyTasks.visibility = View.VISIBLE
                    }
                } else {
                    layoutEmptyTasks.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), "Failed to get tasks.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TasksResponse>, t: Throwable) {
                // This is the same detach guard as in onResponse. Network and conversion errors
                // otherwise show the empty layout and the error message.
                if (!isAdded) return
                LoadingDialog.hide(requireContext())
                layoutEmptyTasks.visibility = View.VISIBLE
                Toast.makeText(requireContext(), "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
