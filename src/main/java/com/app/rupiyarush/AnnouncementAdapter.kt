package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Reads the caller's list directly. The owner must notify this adapter after changing it.
 */
class AnnouncementAdapter(private val announcements: List<Announcement>) :
    RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

    // View को पकड़ने के लिए ViewHolder क्लास
    class AnnouncementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAnnouncementTitle: TextView = view.findViewById(R.id.tvAnnouncementTitle)
        val tvAnnouncementMessage: TextView = view.findViewById(R.id.tvAnnouncementMessage)
        val tvAnnouncementDate: TextView = view.findViewById(R.id.tvAnnouncementDate)
    }

    // जब एक नया आइटम बनाना हो तो कॉल होता है
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_announcement, parent, false)
        return AnnouncementViewHolder(view)
    }

    // हर आइटम के लिए डेटा को सेट करने के लिए
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        // position is always within 0 until getItemCount(). The id field is never displayed.
        val currentAnnouncement = announcements[position]
        holder.tvAnnouncementTitle.text = currentAnnouncement.title
        holder.tvAnnouncementMessage.text = currentAnnouncement.message
        holder.tvAnnouncementDate.text = currentAnnouncement.date
    }

    // कुल कितने आइटम हैं
    override fun getItemCount() = announcements.size
}
