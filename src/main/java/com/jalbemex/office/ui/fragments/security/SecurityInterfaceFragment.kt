/*
 * Lets the user pick one of two security control styles, buttons or swipes, from a two-card
 * horizontal DiscreteScrollView. The view model's swipePosition builds the list, scrolls to the
 * current choice and sets the label. Each later item change runs initInfo again. Tapping the
 * choose view reads the label back to pick a SecurityControl, saves it, and goes back once the
 * save callback runs.
 */
package com.jalbemex.office.ui.fragments.security

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSecurityInterfaceBinding
import com.jalbemex.office.databinding.ItemSecurityInterfaceBinding
import com.jalbemex.office.domain.enums.SecurityControl
import com.jalbemex.office.domain.model.SecurityInterface
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.holders.SecurityInterfaceViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.animVisible
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecurityInterfaceFragment : Fragment(R.layout.fragment_security_interface) {
    private val binding: FragmentSecurityInterfaceBinding by viewBinding(FragmentSecurityInterfaceBinding::bind)
    private val viewModel: SecurityInterfaceViewMode by viewModel()
    private var adapter: BaseAdapter<SecurityInterface, ItemSecurityInterfaceBinding> by autoCleared()
    private val args: SecurityInterfaceFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        binding.chooseView.setOnClickListener {
            // The label is only ever set by initInfo, so position 1 (swipes text) maps to SWIPE
            // and every other state, including an unset label, maps to BUTTONS.
            val control =
                if (binding.interfaceNameView.text == getString(R.string.security_view_swipes))
                    SecurityControl.SWIPE
                else
                    SecurityControl.BUTTONS

            // Disabled before saving so further taps cannot start a second save; nothing here
            // enables it again.
            binding.chooseView.isEnabled = false
            viewModel.saveSecurityControls(control) {
                // The callback can run after the fragment has left its activity, where
                // requireActivity would throw, so it only navigates while the fragment is still
                // added.
                if (isAdded) requireActivity().onBackPressed()
            }
        }

        adapter = BaseAdapter(
            bindingFactory = { layoutInflater, parent ->
                ItemSecurityInterfaceBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            },
            holderFactory = { SecurityInterfaceViewHolder(it, args.isDarkMode) },
            onItemClick = { _, _, _ -> }
        )

        binding.interfaceList.apply {
            // The centred card is drawn at full size and cards beside it shrink toward 90%,
            // scaling about their centre.
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.9F)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )

            addScrollStateChangeListener(object :
                DiscreteScrollView.ScrollStateChangeListener<SecurityInterfaceViewHolder> {

                override fun onScrollStart(
                    currentItemHolder: SecurityInterfaceViewHolder,
                    adapterPosition: Int
                ) {
                    // The choice card is hidden while the list moves and shown again in
                    // onScrollEnd on whichever holder ends up centred.
                    with(currentItemHolder.item.choiceCard) {
                        animVisible(false)
                    }
                }

                override fun onScrollEnd(
                    currentItemHolder: SecurityInterfaceViewHolder,
                    adapterPosition: Int
                ) {
                    with(currentItemHolder.item.choiceCard) {
                        alpha = 1f
                        animVisible(true)
                    }
                }

                override fun onScroll(
                    scrollPosition: Float,
                    currentPosition: Int,
                    newPosition: Int,
                    currentHolder: SecurityInterfaceViewHolder?,
                    newCurrent: SecurityInterfaceViewHolder?
                ) {
                }
            })

            // Keeps the label and indicator in step with the card the user has scrolled to, not
            // only the position the view model reported.
            addOnItemChangedListener { _, adapterPosition -> initInfo(adapterPosition) }
            adapter = this@SecurityInterfaceFragment.adapter
        }
    }

    private fun observeViewModel() {
        // LiveData only delivers to a started owner, so this first runs after onViewCreated has
        // assigned the adapter used below.
        viewModel.swipePosition.observe(viewLifecycleOwner, { position ->
            val list = listOf(
                SecurityInterface(true, position == 0),
                SecurityInterface(false, position == 1)
            )

            binding.interfaceList.apply {
                scrollToPosition(position)
                this@SecurityInterfaceFragment.adapter.items(list)
            }

            initInfo(position)
        })
    }

    /**
     * Position 0 shows the buttons text with the indicator at normal scale, and 1 shows the swipes
     * text with the indicator mirrored horizontally. Null or any other value changes neither.
     */
    private fun initInfo(position: Int?) {
        when (position) {
            0 -> {
                binding.interfaceNameView.text = getString(R.string.security_view_buttons)
                binding.indicatorView.scaleX = 1f
            }

            1 -> {
                binding.interfaceNameView.text = getString(R.string.security_view_swipes)
                binding.indicatorView.scaleX = -1f
            }
        }
    }
}
