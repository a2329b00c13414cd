/*
 * A ViewPager2 adapter whose page count follows the camera list given to initList, with each page
 * being a SelectedPlayerFragment built for that index.
 */
package com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.utils.extensions.orZero

class SelectedPlayerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifeCycle) {

    private var listVideo: List<CameraInfo>? = null

    fun initList(video: List<CameraInfo>) {
        listVideo = video
    }

    override fun getItemCount(): Int {
        // listVideo stays null until initList runs, and orZero covers that case in the count.
        return listVideo?.size.orZero()
    }

    override fun createFragment(position: Int): Fragment {
        // Only the position is passed, so no CameraInfo item reaches the fragment from here.
        return SelectedPlayerFragment.newInstance(position)
    }
}
