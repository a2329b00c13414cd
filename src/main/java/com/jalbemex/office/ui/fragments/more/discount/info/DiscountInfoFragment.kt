/*
 * Shows one discount received as a navigation argument: its big image, its name and its HTML text
 * rendered as styled text. A toolbar menu action passes the plain-text name to messageIntent,
 * along with a body made of the description and a store link. A button opens that same link with
 * any app that handles ACTION_VIEW. Both `discount` and `url` are lazy, so they are resolved on
 * first use inside initView and then reused by both click handlers.
 */
package com.jalbemex.office.ui.fragments.more.discount.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentDiscountInfoBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.messageIntent
import com.jalbemex.office.utils.extensions.visibleOrGone
import okhttp3.internal.format
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class DiscountInfoFragment : BaseFragment<FragmentDiscountInfoBinding, DiscountInfoViewModel>(
    R.layout.fragment_discount_info
) {
    override val viewModel by viewModel<DiscountInfoViewModel>()

    override val binding by viewBinding(FragmentDiscountInfoBinding::bind)

    private val args by navArgs<DiscountInfoFragmentArgs>()
    /**
     * Reading args goes through DiscountInfoFragmentArgs, which throws IllegalArgumentException
     * when the discount argument is missing or null.
     */
    private val discount by lazy {
        args.discount
    }

    private val url by lazy {
        val lastPathSegment = Uri.parse(discount.resourceUri).lastPathSegment
        format(CONTENT_URL, BASE_URL, lastPathSegment.orEmpty())
    }

    override fun FragmentDiscountInfoBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_action)

        imageDiscountView.loadImage(discount.bigImage)
        titleDiscountView.text = discount.name
        infoView.text = discount.text.fromHtml()

        // The message subject is the plain-text, trimmed name. The body is the description and the
        // url joined by a newline, per CONTENT.
        deltaToolbar.setOnMenuClick {
            messageIntent(
                discount.name.fromHtml().trim().toString(),
                format(
                    CONTENT,
                    discount.description.fromHtml().trim().toString(),
                    url
                )
            )
        }

        // The button is hidden when resourceUri is empty, because the url would then lack a
        // segment. The share action still sends the url either way.
        moreButton.visibleOrGone(discount.resourceUri.isNotEmpty())
        moreButton.setOnClickListener {
            val context = requireContext()
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the link; ignore the click
            }
        }
    }

    companion object {
        private const val CONTENT_URL = "%s/stock/%s/"
        private const val BASE_URL = "https://www.store.example"
        private const val CONTENT = "%s\n%s"
    }
}
