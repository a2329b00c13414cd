/*
 * Shows FAQ entries on two tabbed pages of a ViewPager2, one page per list in the view model's faq
 * pair. A BaseAdapter whose items are whole lists fills the pages. Tapping an entry opens an info
 * dialog built from that entry's question and answer. Analytics screen events are logged on setup,
 * on each page change and when an answer opens. When data arrives, the progress bar is hidden and
 * the tab indicator is shown.
 */
package com.jalbemex.office.ui.fragments.support.faq

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportFaqBinding
import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.FaqListViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class SupportFaqFragment :
    BaseFragment<FragmentSupportFaqBinding, SupportFaqViewModel>(R.layout.fragment_support_faq) {
    override val binding by viewBinding(FragmentSupportFaqBinding::bind)
    override val viewModel: SupportFaqViewModel by viewModel()
    private var adapter by autoCleared<BaseAdapter<List<Faq>, ItemListBinding>>()

    /**
     * Lazy so the resources are read only once the fragment needs them; the tab mediator indexes
     * this by position, so the array needs an entry for each of the two pages.
     */
    private val tabNames by lazy {
        resources.getStringArray(R.array.faq_tab_tittle).toList()
    }

    override fun FragmentSupportFaqBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_help_faq_setup)
        // Each row click logs the answer screen and navigates to the info dialog.
        adapter = BaseAdapter({ li, v -> ItemListBinding.inflate(li, v, false) }, { binding ->
            FaqListViewHolder(binding) { faq ->
                logScreen(R.string.analytics_screen_help_faq_answer)
                // The title is the question with its HTML parsed and outer whitespace trimmed; the
                // answer is passed unchanged as raw text.
                findNavController().navigate(
                    SupportFaqFragmentDirections.actionSupportFaqFragmentToInfoDialog(
                        title = faq.question.fromHtml().trim().toString(), info = faq.answer
                    )
                )
            }
        })
        (viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 logs the setup screen and any other page logs support; initView also logs
                // setup because page 0 is shown first.
                if (position == 0) logScreen(R.string.analytics_screen_help_faq_setup)
                else logScreen(R.string.analytics_screen_help_faq_support)
            }
        })
        // Tab labels come from tabNames by position, so tab 1 shows the array's second entry.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = tabNames[position] }.attach()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.faq.observe(viewLifecycleOwner) {
            binding.progressBar.visibleOrGone(false)
            // The pair's first list becomes page 0 and its second becomes page 1; every emission
            // replaces both pages.
            adapter.items(listOf(it.first, it.second))
            binding.tabIndicatorView.visibleOrGone(true)
        }
    }
}
