/*
 * Binds each ReferralUser to a list_item_referral row showing the name, a reformatted join date,
 * task progress and a status label styled by its value. The list is fixed when the adapter is
 * built, and both getItemCount and onBindViewHolder read it by position.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

class ReferralStatusAdapter(private val referralList: List<ReferralUser>) :
    RecyclerView.Adapter<ReferralStatusAdapter.ReferralViewHolder>() {

    /**
     * Looks up the four TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvReferralName: TextView = itemView.findViewById(R.id.tvReferralName)
        val tvReferralDate: TextView = itemView.findViewById(R.id.tvReferralDate)
        val tvTaskProgress: TextView = itemView.findViewById(R.id.tvTaskProgress)
        val tvReferralStatus: TextView = itemView.findViewById(R.id.tvReferralStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_referral, parent, false)
        return ReferralViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val referral = referralList[position]

        holder.tvReferralName.text = referral.name

        // Format the date
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Both formats are made on each bind; the input pattern must match the server's text
        // exactly, and the output month name follows the device locale.
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        try {
            val date = inputFormat.parse(referral.dateJoined)
            holder.tvReferralDate.text = "Joined on ${outputFormat.format(date)}"
        } catch (e: Exception) {
            // On a parse failure the raw server string is shown unchanged.
            holder.tvReferralDate.text = "Joined on ${referral.dateJoined}"
        }

        // Use the referralTasksRequired field to display the number of tasks
        holder.tvTaskProgress.text = "Completed: ${referral.tasksCompleted} / ${referral.referralTasksRequired} tasks"

        // Set status text and color
        holder.tvReferralStatus.text = referral.status
        // Rows with any other status get the layout's plain look back, even on a recycled row.
        when (referral.status) {
            "Complete" -> {
                // Only the exact, case-sensitive text Complete reaches this branch; Pending and
                // every other value are styled below.
                holder.tvReferralStatus.setBackgroundResource(R.drawable.day_bg_today)
                holder.tvReferralStatus.setTextColor(android.graphics.Color.WHITE)
            }
            "Pending" -> {
                holder.tvReferralStatus.setBackgroundResource(R.drawable.special_bonus_bg_current)
                holder.tvReferralStatus.setTextColor(android.graphics.Color.BLACK)
            }
            else -> {
                holder.tvReferralStatus.background = null
                holder.tvReferralStatus.setTextColor(android.graphics.Color.BLACK)
            }
        }
    }

    override fun getItemCount() = referralList.size
}
