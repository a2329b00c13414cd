/*
 * Lets the user browse photos, mark which ones are selected, type a message and send it, driven by
 * the view model's live data. initView fills the text field from the view model, wires the send,
 * back and counter clicks, then builds two lists over the same photo list: a strip of every photo
 * and a snapping pager showing their file paths. observeViewModel redraws the send icon, the
 * selected count and the counter's checked background, and scrolls the pager when the current
 * position changes. When the pager comes to rest, its first visible item is reported back as
 * current, so the current position flows both ways.
 */
package com.jalbemex.office.ui.fragments.supportChatChoosePicture

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportChatChhosePictureBinding
import com.jalbemex.office.databinding.ItemSupportChatSelectedPhotoBinding
import com.jalbemex.office.ui.adapters.SupportChatPhotosAdapter
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.SupportChatSelectedPhotoViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportChatChoosePictureFragment :
    BaseFragment<FragmentSupportChatChhosePictureBinding, SupportChatChoosePictureViewModel>(R.layout.fragment_support_chat_chhose_picture) {

    override val binding by viewBinding(FragmentSupportChatChhosePictureBinding::bind)
    override val viewModel by viewModel<SupportChatChoosePictureViewModel>()

    private var allPhotosAdapter by autoCleared<SupportChatPhotosAdapter>()
    /**
     * Holds only file path strings, one per photo, in the same order as the photo list.
     */
    private var photoAdapter by autoCleared<BaseAdapter<String, ItemSupportChatSelectedPhotoBinding>>()

    override fun FragmentSupportChatChhosePictureBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        visibleBottomNavigation(false)
        backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        with(binding){
            // Runs before the text listener is added, so restoring the stored text does not send
            // it straight back to the view model.
            messageInputText.setText(viewModel.inputText.value)
            btnSend.setOnClickListener {
                viewModel.send()
                // The text listener is already registered, so clearing the field also stores empty
                // text in the view model.
                messageInputText.setText("")
                findNavController().navigateUp()
            }
            // The view model receives the text from this field exactly as it was typed.
            messageInputText.doOnTextChanged { s, _, _, _ -> viewModel.setInputText(s.toString()) }
            // Toggles the selection of the photo currently shown in the pager. Nothing happens
            // while there is no current photo.
            selectCounter.setOnClickListener {
                viewModel.currentPhoto.value?.let {
                    viewModel.changeSelection(it)
                }
            }
        }

        initRecyclerViews()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.sendButtonEnable.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnSend.setImageResource(R.drawable.ic_btn_send)
            } else {
                binding.btnSend.setImageResource(R.drawable.ic_btn_send_disabled)
            }
        }

        viewModel.photos.observe(viewLifecycleOwner) { photos ->
            with(binding) {
                // Shows how many photos are selected. For example, five photos with two selected
                // shows "2".
                selectCounter.text = photos?.filter { it.selected }?.size?.orZero().toString()
            }
            // Both adapters get the same list in the same order, so a position in either list
            // points to the same photo. changeCurrentPhoto relies on that index.
            allPhotosAdapter.items(photos)
            photoAdapter.items(photos.map { it.attachedFile.filePath })
        }

        viewModel.currentPhoto.observe(viewLifecycleOwner) {
            with(binding) {
                if (it?.selected == true) {
                    selectCounter.setBackgroundResource(R.drawable.ic_photo_selected)
                } else {
                    selectCounter.setBackgroundResource(R.drawable.ic_photo_uncheck)
                }
            }
        }

        // An offset of 0 lines the item's start up with the pager's start. If the layout manager
        // is not a LinearLayoutManager, the cast yields null and nothing scrolls.
        viewModel.currentPhotoPosition.observe(viewLifecycleOwner){
            (binding.selectedPhoto.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0)
        }
    }

    private fun initRecyclerViews(){
        // The first callback toggles selection of the tapped photo. The second makes the tapped
        // position the current photo.
        allPhotosAdapter = SupportChatPhotosAdapter(
            { data, _, _ ->
                viewModel.changeSelection(data)
            },
            { _, position, _ ->
                viewModel.changeCurrentPhoto(position)
            }
        )
        binding.allPhotos.adapter = allPhotosAdapter

        photoAdapter =
            BaseAdapter(
                { inflater, parent ->
                    ItemSupportChatSelectedPhotoBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                {
                    SupportChatSelectedPhotoViewHolder(it)
                }
            )
        binding.selectedPhoto.adapter = photoAdapter

        // After a fling, the snap helper settles the item nearest the pager's center into place.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.selectedPhoto)
        binding.selectedPhoto.onFlingListener = snapHelper
        val screenWidth = binding.selectedPhoto.width
        // When scrolling stops, the first visible photo becomes the current one
        binding.selectedPhoto.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only when the state becomes idle reports one position per settled scroll
                // instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // On an empty list this is RecyclerView.NO_POSITION (-1), and it is passed
                        // on unchanged.
                        val currentPosition = it.findFirstVisibleItemPosition()
                        viewModel.changeCurrentPhoto(currentPosition)
                    }
                }
            }
        })
    }
}
