/*
 * Binds a replaceable list of OfferwallItem records to inflated card rows, showing the name, the
 * description and a Glide-loaded icon, and forwards card taps to the caller's callback. The whole
 * list is swapped through updateData, which redraws every row.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

class OfferwallAdapter(
    private var offerwalls: List<OfferwallItem>,
    private val onItemClick: (OfferwallItem) -> Unit
) : RecyclerView.Adapter<OfferwallAdapter.OfferViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_offerwall, parent, false)
        return OfferViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = offerwalls[position]
        holder.title.text = offer.name
        holder.description.text = offer.description

        // Load image with Glide
        Glide.with(holder.itemView.context)
            .load(offer.icon_url)
            .placeholder(R.drawable.llllll)
            .into(holder.icon)

        // The listener is set again on every bind, so a recycled card reports the item now at its
        // position, not an earlier one.
        holder.cardView.setOnClickListener {
            onItemClick(offer)
        }
    }

    override fun getItemCount(): Int = offerwalls.size

    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: MaterialCardView = itemView.findViewById(R.id.cardView)
        val icon: ImageView = itemView.findViewById(R.id.ivOfferwallIcon)
        val title: TextView = itemView.findViewById(R.id.tvOfferwallTitle)
        val description: TextView = itemView.findViewById(R.id.tvOfferwallDescription)
    }

    fun updateData(newOfferwalls: List<OfferwallItem>) {
        offerwalls = newOfferwalls
        // A full refresh with no item diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
