/*
 * Binds a fixed list of tasks to RecyclerView rows that show a title, a description, a points
 * button and an icon fetched from a URL. A tap anywhere on a row passes that row's Task to the
 * owner's callback.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class TaskAdapter(
    private val tasks: List<Task>,
    private val onItemClicked: (Task) -> Unit
) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_custom_task, parent, false)
        return TaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(tasks[position])
    }

    override fun getItemCount(): Int = tasks.size

    /**
     * Inner so it can reach the adapter's list and callback; each view is looked up once per
     * holder and reused on every bind.
     */
    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivTaskIcon: ImageView = itemView.findViewById(R.id.ivTaskIcon)
        private val tvTaskTitle: TextView = itemView.findViewById(R.id.tvTaskTitle)
        private val tvTaskDescription: TextView = itemView.findViewById(R.id.tvTaskDescription)

        private val btnEarn: Button = itemView.findViewById(R.id.btnEarn)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the callback gets the task the row shows
                // now, not the one it showed when the holder was made.
                onItemClicked(tasks[adapterPosition])
            }
        }

        fun bind(task: Task) {
            tvTaskTitle.text = task.title
            tvTaskDescription.text = task.description
            // A task worth 50 points makes the button read "EARN UPTO 50".
            btnEarn.text = "EARN UPTO ${task.points}"

            // Load icon from URL using Glide
            Glide.with(itemView.context)
                .load(task.icon)
                .placeholder(R.drawable.llllll)
                .into(ivTaskIcon)
        }
    }
}
