/*
 * Shows a swipeable tour of three images in a ViewPager2 and keeps the step indicators, title and
 * resume button in step with the selected page. Two fragment arguments drive its behaviour:
 * IS_FROM_APP picks the button labels and whether the button returns to the previous screen or
 * moves on to login, and IS_DARK_MODE picks the outlined button style. Each page change runs
 * focusStep, which recolours the indicators, sets the title and restyles the button through
 * buttonStyle and style.
 */
package com.jalbemex.office.ui.fragments.onBoarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentOnBoardingBinding
import com.jalbemex.office.databinding.ItemOnBoardingBinding
import com.jalbemex.office.ui.activity.ActivityControl
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.holders.OnBoardingViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.getColor
import com.jalbemex.office.utils.extensions.orFalse
import service.utils.logScreen

class OnBoardingFragment : Fragment(R.layout.fragment_on_boarding) {

    private val binding by viewBinding(FragmentOnBoardingBinding::bind)

    private val isFromApp by lazy {
        // Bundle.getBoolean returns false for a missing key, so a caller that passes no flag gets
        // the not-from-app flow.
        arguments?.getBoolean(IS_FROM_APP).orFalse()
    }

    private val isDarkMode by lazy {
        arguments?.getBoolean(IS_DARK_MODE).orFalse()
    }

    private var onBoardingAdapter by autoCleared<BaseAdapter<Int, ItemOnBoardingBinding>>()

    /**
     * Lazy, so the colour is first read on a page change, after the fragment is attached.
     */
    private val disableColor by lazy { getColor(R.color.inputLayoutColor) }

    private val enableColor by lazy { getColor(R.color.colorPrimary) }

    /**
     * Three pages, so focusStep and buttonStyle only see positions 0 to 2.
     */
    private val onBoardingList: List<Int> by lazy {
        listOf(
            R.drawable.ic_step_one,
            R.drawable.ic_step_two,
            R.drawable.ic_step_three,
        )
    }

    /**
     * Indexed directly by the page position in focusStep.
     */
    private val titleText: List<Int> by lazy {
        listOf(
            R.string.on_boarding_step_one,
            R.string.on_boarding_step_two,
            R.string.on_boarding_step_three,
            R.string.on_boarding_step_four,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreen(R.string.analytics_screen_app_tour)
        (requireActivity() as ActivityControl).visibleBottomNavigation(false)
        // Initial label; buttonStyle overwrites it on each page change.
        binding.resumeButton.text = if (isFromApp) {
            getString(R.string.close)
        } else {
            getString(R.string.skip)
        }
        onBoardingAdapter = BaseAdapter(
            bindingFactory = { inflater, parent -> ItemOnBoardingBinding.inflate(inflater, parent, false) },
            holderFactory = { OnBoardingViewHolder(it) },
            onItemClick = { _: Int, _: Int, _: ItemOnBoardingBinding -> },
        )
        binding.onBoardingViewPager.adapter = onBoardingAdapter
        // The callback is registered before the items are set, so page selections that follow
        // loading the items reach focusStep.
        binding.onBoardingViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    focusStep(position)
                }
            },
        )
        onBoardingAdapter.items(onBoardingList)
        binding.resumeButton.setOnClickListener {
            if (isFromApp) {
                findNavController().navigateUp()
            } else if (!isFromApp) {
                navigateToLoginFragment()
            }
        }
    }

    private fun navigateToLoginFragment() {
        findNavController().navigate(
            OnBoardingFragmentDirections.actionOnBoardingFragmentToLoginFragment(),
        )
    }

    /**
     * Exactly one indicator gets the primary colour; for example, position 1 colours stepTwoView
     * and leaves the others in inputLayoutColor.
     */
    private fun focusStep(position: Int) {
        binding.stepOneView.setColorFilter(
            if (position == 0) enableColor else disableColor,
        )
        binding.stepTwoView.setColorFilter(
            if (position == 1) enableColor else disableColor,
        )
        binding.stepThreeView.setColorFilter(
            if (position == 2) enableColor else disableColor,
        )
        binding.stepFourView.setColorFilter(
            if (position == 3) enableColor else disableColor,
        )
        binding.titleOnBoardingView.text = getString(titleText[position])
        binding.resumeButton.buttonStyle(position)
    }

    /**
     * The four cases cover every combination of "last page (index 2)" and isFromApp. Index 2
     * matches the three-item onBoardingList, so it must change if that list changes. For example,
     * position 2 opened from the app gives a filled primary button with white "understand" text.
     */
    private fun MaterialButton.buttonStyle(position: Int) {
        when {
            position != 2 && isFromApp -> {
                style()
                setTextColor(getColor(R.color.colorPrimary))
                text = getString(R.string.close)
            }

            position == 2 && isFromApp -> {
                setBackgroundColor(getColor(R.color.colorPrimary))
                setTextColor(getColor(R.color.white))
                text = getString(R.string.understand)
            }

            position != 2 && !isFromApp -> {
                style()
                setTextColor(getColor(R.color.colorPrimary))
                text = getString(R.string.skip)
            }

            position == 2 && !isFromApp -> {
                setBackgroundColor(getColor(R.color.colorPrimary))
                setTextColor(getColor(R.color.white))
                text = getString(R.string.start)
            }
        }
    }

    /**
     * The if expression sets the background as a side effect and yields the stroke width. Dark
     * mode gets a 1-pixel primary outline on a dark background; light mode gets a pale background
     * with no stroke.
     */
    private fun MaterialButton.style() {
        strokeWidth = if (isDarkMode) {
            setBackgroundColor(getColor(R.color.backgroundColorsDark))
            setStrokeColorResource(R.color.colorPrimary)
            1
        } else {
            setBackgroundColor(getColor(R.color.paymentPaleButtonColorLight))
            0
        }
    }

    /**
     * Argument keys that callers must use when building this fragment's Bundle.
     */
    companion object {
        const val IS_FROM_APP = "isFromApp"
        const val IS_DARK_MODE = "isDarkMode"
    }
}
