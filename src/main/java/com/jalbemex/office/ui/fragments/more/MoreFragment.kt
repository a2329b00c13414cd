/*
 * Builds the "more" screen. On view setup it refreshes the unread counter, shows the bottom
 * navigation, fills a build info line and wires each menu row to a navigation action, except the
 * review row, which opens an external store page. observeViewModel then binds the user's email and
 * avatar from MoreViewModel onto the header card.
 */
package com.jalbemex.office.ui.fragments.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.BuildConfig
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentMoreBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getDrawableIcon
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone
import service.utils.logEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseFragment<FragmentMoreBinding, MoreViewModel>(R.layout.fragment_more) {

  override val binding: FragmentMoreBinding by viewBinding(FragmentMoreBinding::bind)
  override val viewModel: MoreViewModel by viewModel()

  override fun FragmentMoreBinding.initView(view: View, savedInstanceState: Bundle?) {
    updateCounterUnreadMessages()
    visibleBottomNavigation(true)
    // BUILD_TIME is formatted as day, full month and year and passed as the third of the four
    // more_build_info arguments. The other three are fixed literals.
    val time = BuildConfig.BUILD_TIME.formatString(DateFormat.DAY_FULL_MONTH_YEAR)
    buildView.text = getString(
      R.string.more_build_info,
      "1.0.2",
      "release",
      time,
      "6"
    )

    // Inside this block the binding is the receiver, so each view name resolves to a binding
    // property.
    this.run {

      profileCard.setOnClickListener {
        val action = MoreFragmentDirections.actionMoreFragmentToProfileFragment()
        findNavController().navigate(action)
      }

      moreAddVideoView.setOnClickListener {
        val action = MoreFragmentDirections
          .actionMoreFragmentToWebViewFragment("https://www.company.example/smartvideo/", false)
        findNavController().navigate(action)
      }

      // Акции
      moreDiscountView.setOnClickListener {
        val action = MoreFragmentDirections.actionMoreFragmentToDiscountFragment()
        findNavController().navigate(action)
      }

      // Приобрести услугу
      moreBuyView.setOnClickListener {
        val action = MoreFragmentDirections.actionMoreFragmentToObjectChoiceFragment()
        findNavController().navigate(action)
      }

      // Добавить объект
      addObjectView.setOnClickListener {
        val action = MoreFragmentDirections.actionMoreFragmentToConnectFacilityFragment()
        findNavController().navigate(action)
      }

      // Мои документы
      documentsView.setOnClickListener {
        val action = MoreFragmentDirections.actionMoreFragmentToMyDocumentsFragment()
        findNavController().navigate(action)
      }

      // Оставить отзыв
      reviewView.setOnClickListener {
        // The tap is logged as an analytics event before the ACTION_VIEW intent for the store page
        // is started.
        logEvent(R.string.analytics_action_review)
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.jalbemex.office")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
      }
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()
    binding.run {
      // The observer is tied to viewLifecycleOwner, so updates stop with the fragment's view. Each
      // emission shows the email row and sets the avatar again.
      viewModel.user.nonNullObserve(viewLifecycleOwner) {
        emailView.visibleOrGone(true)
        emailView.text = it.email

        // A null avatar falls back to the bundled ic_avatar drawable. Otherwise the image is
        // loaded from the avatar URI.
        if (it.avatar == null) {
          userIconView.setImageDrawable(getDrawableIcon(R.drawable.ic_avatar))
        } else {
          userIconView.setImageURI(it.avatar)
        }
      }
    }
  }
}
