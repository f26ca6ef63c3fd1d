/*
 * Displays one list of tasks in a vertical RecyclerView. newInstance packs the tasks into the
 * fragment's arguments, so they come back when the fragment is recreated. onCreateView inflates
 * the layout and keeps the list view, and onViewCreated reads the tasks back and attaches a
 * TaskAdapter.
 */
package com.app.rupiyarush

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TaskHistoryFragment : Fragment() {

    private lateinit var rvTasks: RecyclerView

    companion object {
        private const val ARG_TASKS = "tasks"

        fun newInstance(tasks: List<Task>): TaskHistoryFragment {
            val fragment = TaskHistoryFragment()
            val args = Bundle()
            args.putSerializable(ARG_TASKS, ArrayList(tasks)) // Ensure ArrayList for Serializable
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_task_list, container, false)
        rvTasks = view.findViewById(R.id.rvTasks)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null if the argument is missing or not a list, and then the list
        // gets no adapter and shows nothing.
        val tasks = arguments?.getSerializable(ARG_TASKS) as? List<Task>

        if (tasks != null) {
            rvTasks.layoutManager = LinearLayoutManager(context)
            // Pass an empty lambda for the click listener
            rvTasks.adapter = TaskAdapter(tasks) {}
        }
    }
}
