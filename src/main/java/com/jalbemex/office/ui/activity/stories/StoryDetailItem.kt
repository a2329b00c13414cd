/*
 * Shows one story as a pager page: its text rendered from HTML, a background image with a colour
 * placeholder, and an action button that opens the story's URL. The story and a flag live in the
 * fragment arguments. When the flag is set, every resume asks the view model to record a view date
 * for the story's id. Layout margins are shifted by the system bar heights while the view is
 * created.
 */
package com.jalbemex.office.ui.activity.stories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemStoryDetailBinding
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getCustomTabsPackages
import com.jalbemex.office.utils.extensions.getNavigationBarHeight
import com.jalbemex.office.utils.extensions.getStatusBarHeight
import com.jalbemex.office.utils.extensions.loadImage
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoryDetailItem() : Fragment(R.layout.item_story_detail) {

    /**
     * The empty primary constructor lets the system recreate the fragment. This one only fills the
     * arguments, with the flag true unless the caller passes false.
     */
    constructor(story: Story, isNeedSendViewingStats: Boolean = true) : this() {
        arguments = bundleOf(STORY to story, IS_NEED_SEND_VIEWING_STATS to isNeedSendViewingStats)
    }

    /** Both are kept in the arguments, so a page that the system recreates shows the same story. */
    private val story: Story get() = BundleCompat.getParcelable(requireArguments(), STORY, Story::class.java)!!
    /**
     * Both getters read the bundle on each access, and a missing story makes the !! throw.
     */
    private val isNeedSendViewingStats: Boolean get() = requireArguments().getBoolean(IS_NEED_SEND_VIEWING_STATS)

    private val viewModel: StoryDetailViewModel by viewModel()
    private var _binding: ItemStoryDetailBinding? = null
    private val binding get() = _binding!!

    private var statusBarHeight = 0
    private var navigationHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ItemStoryDetailBinding.inflate(inflater, container, false)
        setContentPadding()
        updateStoryContent(story)
        return binding.root
    }

    private fun setContentPadding() = with(binding) {
        statusBarHeight = getStatusBarHeight(requireContext())
        navigationHeight = getNavigationBarHeight(requireContext())
        // The top margin keeps its layout value plus the status bar height, so 16 plus 24 gives
        // 40. The bottom becomes the navigation bar height and the sides become 0.
        contentLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0, topMargin + statusBarHeight, 0, navigationHeight)
        }
    }

    private fun updateStoryContent(content: Story) = with(binding) {
        descriptionTextView.text = convertFromHtml(content.text)
        imageBackgroundView.loadImage(
            content.detailBackgroundUrl,
            progressBar,
            ColorDrawable(
                getColorCompat(
                    requireContext(),
                    R.color.stories_detail_background,
                )
            )
        )
        // A blank button text, including one of only whitespace, hides the button, though its text
        // and listener are still set.
        actionButton.isGone = content.buttonText.isBlank()
        actionButton.text = content.buttonText
        actionButton.setOnClickListener {
            val context = requireContext()
            val actionUrl = content.buttonActionUrl
            val customTabs = CustomTabsIntent.Builder().build()
            val customTabsList = getCustomTabsPackages(context, actionUrl)

            if (customTabsList.isNotEmpty()) {
                // When custom-tabs handlers are found, the tab is pinned to the first one's
                // package before launching.
                customTabs.intent.setPackage(customTabsList[0].activityInfo.packageName)
                try {
                    customTabs.launchUrl(context, actionUrl.toUri())
                } catch (e: Throwable) {
                    // Only a missing custom tabs handler falls back to a plain browser intent
                    if (e is ActivityNotFoundException) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = actionUrl.toUri()
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            showErrorActionAlert()
                        }
                    }
                }
            } else {
                // With no custom-tabs handler, the URL opens through a plain view intent, and an
                // alert shows if no activity can take it.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = actionUrl.toUri()
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showErrorActionAlert()
                }
            }
        }
    }

    private fun convertFromHtml(source: String): Spanned {
        // API 24 and up take the compact mode flag; older versions have only the deprecated
        // one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(source)
        }
    }

    private fun showErrorActionAlert() {
        requireContext().alert(
            getString(R.string.warning),
            getString(R.string.story_action_error),
            getString(R.string.ok)
        )
    }

    override fun onResume() {
        super.onResume()
        // FragmentStateAdapter resumes only the current page, so this runs each time the page
        // becomes current, not when it is preloaded offscreen.
        if (isNeedSendViewingStats) viewModel.updateStoryViewDate(story.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private companion object {
        const val STORY = "story"
        const val IS_NEED_SEND_VIEWING_STATS = "isNeedSendViewingStats"
    }
}
