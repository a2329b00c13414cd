/*
 * Shows a full-screen bottom dialog listing the zones in zoneList. Tapping a row turns its string
 * resource into a zone id, stores it in App.TIME_ZONE, saves it through the parent's
 * ProfileViewModel and closes the dialog. Each row holder gets the current zone, or the device
 * default zone when none is set, so it can mark the current choice.
 */
package com.jalbemex.office.ui.dialogs.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalbemex.office.App
import com.jalbemex.office.databinding.DialogLocalTimeBinding
import com.jalbemex.office.databinding.ItemChoiceBinding
import com.jalbemex.office.domain.enums.TimeZones
import com.jalbemex.office.domain.enums.zoneList
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.ui.fragments.more.profile.ProfileViewModel
import com.jalbemex.office.ui.holders.LocalTimeViewHolder
import com.jalbemex.office.utils.autoCleared

import org.joda.time.DateTimeZone
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LocalTimeDialog : BaseBottomFullScreenDialog<DialogLocalTimeBinding>() {

    private var adapterList by autoCleared<BaseAdapter<TimeZones, ItemChoiceBinding>>()

    // Shares the view model of the first fragment in the parent fragment manager.
    private val profileViewModel by lazy {
        // Because the value is lazy, this only runs on the first item click, and it throws if the
        // parent manager holds no fragments at that point.
        val parent = parentFragmentManager.fragments[0]
        // Parent is the store owner, so this returns the parent's existing instance.
        parent.getViewModel<ProfileViewModel>()
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogLocalTimeBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            localTimeToolbar.setOnCloseListener { dismiss() }
            // The item click sets App.TIME_ZONE before saving, so rows built afterwards compare
            // against the new zone.
            adapterList = BaseAdapter(
                { inflater: LayoutInflater, parent: ViewGroup ->
                    ItemChoiceBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                { LocalTimeViewHolder(it, App.TIME_ZONE ?: DateTimeZone.getDefault().id) },
                onItemClick = { data: TimeZones, _: Int, _: ItemChoiceBinding ->
                    val timeZone = getString(data.timeZoneId)
                    App.TIME_ZONE = timeZone
                    profileViewModel.saveTimeZone(timeZone)
                    dismiss()
                }
            ).apply {
                // The full zone list is loaded once, each time the view is created.
                items(zoneList)
            }
            // Fixed size lets RecyclerView skip measuring itself again when its items change.
            localTimeList.setHasFixedSize(true)
            localTimeList.adapter = adapterList
        }
    }
}
