/*
 * Shows a fixed list of banners as items in a RecyclerView. Each bound item loads its image URL
 * through Glide, showing a placeholder drawable until the image arrives. A tap on an item passes
 * that banner back through the callback given to the constructor.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class SliderAdapter(
    private val bannerList: List<BannerItem>,
    private val onItemClick: (BannerItem) -> Unit
) : RecyclerView.Adapter<SliderAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item_container, parent, false)
        return ImageViewHolder(view)
    }

    /**
     * The click listener is set again on every bind, so a recycled holder always reports the
     * banner now at its position, not one it showed earlier.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = bannerList[position]

        // Glide se item ka imageUrl load karein
        Glide.with(holder.itemView.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.bonus0)
            .into(holder.imageView)

        // Click ko handle karein aur activity ko batayein
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
