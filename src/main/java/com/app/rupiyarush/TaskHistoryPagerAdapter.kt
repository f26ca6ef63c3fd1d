/*
 * Supplies the two history pages to ViewPager2: position 0 builds a fragment from the pending
 * tasks, position 1 from the completed ones, and any other position throws.
 */
package com.app.rupiyarush

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TaskHistoryPagerAdapter(activity: FragmentActivity, private val history: History) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TaskHistoryFragment.newInstance(history.pending)
            1 -> TaskHistoryFragment.newInstance(history.completed)
            else -> throw IllegalArgumentException("Invalid position")
        }
    }
}
