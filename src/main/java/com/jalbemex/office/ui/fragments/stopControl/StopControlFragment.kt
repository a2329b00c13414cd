/*
 * Shows the freeze periods of one object, whose id comes from the navigation arguments: free
 * freeze days for this year and next, a two-page pager of future and past periods, and buttons to
 * create a stop or to resume today. initView builds the adapter, whose row callbacks either go to
 * the view model (delete, unfreeze) or navigate to an edit screen, and then asks the view model to
 * load the object. observeViewModel draws each frozenInfo update and reacts to help info, resume
 * progress and resume result. Server errors arrive as strings and are parsed as JSON in one of two
 * shapes before an alert is shown.
 */
package com.jalbemex.office.ui.fragments.stopControl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.response.errors.ErrorDateChoice
import com.jalbemex.office.data.dto.response.errors.ErrorMessage
import com.jalbemex.office.databinding.FragmentStopControlBinding
import com.jalbemex.office.databinding.ItemFrozenListBinding
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.model.PeriodInfo
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.FrozenListViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.getCustomTabsPackages
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen
import java.util.Calendar

class StopControlFragment :
    BaseFragment<FragmentStopControlBinding, StopControlViewModel>(R.layout.fragment_stop_control) {

    /**
     * Bound to the root view of the layout id given to the base class.
     */
    override val binding: FragmentStopControlBinding by viewBinding(FragmentStopControlBinding::bind)

    override val viewModel: StopControlViewModel by viewModel()

    /**
     * Assigned in initView; the frozenInfo observer fills it with one entry per pager page.
     */
    private var adapter: BaseAdapter<PeriodInfo, ItemFrozenListBinding> by autoCleared()

    /**
     * Read by pager position, so the resource array needs at least as many entries as the two
     * pages set at the items call.
     */
    private val tabNames by lazy { resources.getStringArray(R.array.stop_control_tab).toList() }

    /**
     * objectId from here is used both to load content and as the target object when the stop-info
     * screen opens.
     */
    internal val args: StopControlFragmentArgs by navArgs()

    override fun FragmentStopControlBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(screenName = R.string.analytics_screen_freeze_object)
        // The holder callbacks keep row actions out of the view holder: delete and unfreeze go to
        // the view model, while edit and editActive only navigate.
        adapter = BaseAdapter({ inflater, parent ->
            ItemFrozenListBinding.inflate(inflater, parent, false)
        }, holderFactory = { parent ->
            FrozenListViewHolder(
                item = parent,
                delete = { date, pk ->
                    requireContext().alert(
                        title = getString(R.string.warning2),
                        message = getString(R.string.stop_control_delete_info),
                        positiveText = getString(R.string.yes),
                        negativeText = getString(R.string.no),
                    ) {
                        // Runs only when the user confirms the dialog; the row's pk is sent as
                        // periodId together with its date.
                        viewModel.deleteFreeze(date = date, periodId = pk)
                    }
                },
                unfreeze = {
                    if (viewModel.isUnfreezeLoading().not()) {
                        // Unlike the resume button, the row action has no confirmation dialog, but
                        // both skip the call while an unfreeze request is still loading, so a
                        // second tap does not start a second request.
                        viewModel.disableFrozenToday()
                    }
                },
                edit = { startDate, endDate, info, periodId ->
                    findNavController().navigate(
                        StopControlFragmentDirections.actionStopControlFragmentToStopInfoFragment(
                            tittleText = getString(R.string.stop_info_edit),
                            buttonText = getString(R.string.save),
                            periodId = periodId,
                            objectId = args.objectId,
                            reasoneStop = info,
                            startDate = startDate,
                            endDate = endDate,
                        )
                    )
                },
                editActive = { period ->
                    findNavController().navigate(
                        StopControlFragmentDirections.actionStopControlFragmentToStopInfoIfStartFragment(
                            period = period
                        )
                    )
                }
            )
        })
        viewPager.adapter = adapter

        // Page titles come from tabNames by position, so tab 0 is the future list and tab 1 the
        // past list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        // Starts the load; results come back through frozenInfo, which fills the adapter and
        // counters.
        viewModel.initContent(args.objectId)

        (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false

        deltaToolbar.setOnMenuClick { openInfoWeb() }

        createStopButton.setOnSingleClickListener {
            // All period fields are null here, which opens the stop-info screen in create mode
            // with create title and stop button text, unlike the edit callback, which passes the
            // existing period's values.
            findNavController().navigate(
                StopControlFragmentDirections.actionStopControlFragmentToStopInfoFragment(
                    tittleText = getString(R.string.stop_info_create),
                    buttonText = getString(R.string.stop_info_stop),
                    periodId = null,
                    objectId = args.objectId,
                    reasoneStop = null,
                    startDate = null,
                    endDate = null,
                )
            )
        }

        createResumeButton.setOnSingleClickListener {
            // The same loading guard as the row unfreeze; here the call also waits for
            // confirmation.
            if (viewModel.isUnfreezeLoading().not()) {
                requireContext().alert(
                    title = getString(R.string.warning2),
                    message = getString(R.string.stop_control_resume_info),
                    positiveText = getString(R.string.yes),
                    negativeText = getString(R.string.no),
                ) {
                    viewModel.disableFrozenToday()
                }
            }
        }
    }

    /**
     * Tries the first browser package that offers Custom Tabs, and falls back to a plain
     * ACTION_VIEW intent when there is none or the launch finds no activity. A missing browser is
     * swallowed, so the tap does nothing instead of crashing.
     */
    private fun openInfoWeb() {
        requireContext().also { ctx ->
            val builder = CustomTabsIntent.Builder().build()
            val customTabsPackages = ctx.getCustomTabsPackages("https://company.example/faq/")
            if (customTabsPackages.isNotEmpty()) {
                // есть пакет с поддержкой Custom Tabs Service, используем его
                // в противном случае вызовется дефолтный обработчик ссылок
                builder.intent.setPackage(customTabsPackages[0].activityInfo.packageName)
            }
            // Same condition as the check above. runCatching also swallows any failure other than
            // ActivityNotFoundException without a fallback.
            if (customTabsPackages.isNotEmpty()) {
                // есть пакет с поддержкой Custom Tabs Service, используем его
                // в противном случае вызовется дефолтный обработчик ссылок
                runCatching {
                    builder.launchUrl(ctx, Uri.parse("https://company.example/faq/"))
                }.exceptionOrNull().also {
                    if (it is ActivityNotFoundException) {
                        // на всякий случай
                        try {
                            ctx.startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("https://company.example/faq/")
                                }
                            )
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                }
            } else try {
                ctx.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://company.example/faq/")
                    }
                )
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    /**
     * First tries the ErrorMessage shape and shows its first non-field error. If that list is
     * empty, first() throws NoSuchElementException, which moves on to the date-error shape. If the
     * text is not valid JSON for ErrorMessage, no alert is shown at all, because the syntax error
     * is caught and alertData stays null.
     */
    override fun doOnError(message: String) {
        super.doOnError(message)
        var alertMessage: String? = null
        try {
            var alertData: ErrorMessage? = null
            try {
                alertData = Gson().fromJson(message, ErrorMessage::class.java)
            } catch (e: JsonSyntaxException) {
            }
            if (alertData != null) {
                alertMessage = alertData.nonFieldErrors.first()
                requireContext().alert(
                    title = getString(R.string.error),
                    message = alertMessage
                )
            }
        } catch (e: NoSuchElementException) {
            // A parse failure gives null data, which suppresses the alert below.
            val data = try {
                Gson().fromJson(message, ErrorDateChoice::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val fromDate = data?.fromDate?.firstOrNull()
            val toDate = data?.toDate?.firstOrNull()
            // With only one of the two lists present, its first entry is the whole message; with
            // both present, e.g. toDate "B" and fromDate "A", the message is "B", a newline, then
            // "A"; with neither, it is the error body itself.
            alertMessage = when {
                // Only the first entry of each list is used, so the extra date errors are dropped.
                fromDate != null && toDate == null -> fromDate
                fromDate == null && toDate != null -> toDate
                fromDate == null && toDate == null -> message
                else -> toDate.toString() + "\n" + fromDate.toString()
            }

            // When both lists are empty but the JSON parsed, the alert shows the raw error body.
            if (data != null) {
                requireContext().alert(
                    title = getString(R.string.error),
                    message = alertMessage
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each help payload opens the info dialog with its title and text.
        viewModel.helpInfo.nonNullObserve(viewLifecycleOwner) {
            findNavController().navigate(
                StopControlFragmentDirections.actionStopControlFragmentToInfoDialog(
                    title = it.title,
                    info = it.text
                )
            )
        }

        viewModel.frozenInfo.nonNullObserve(viewLifecycleOwner) {
            binding.apply {
                // Read from the device calendar on every update; the second label shows that year
                // plus one.
                val actualYear = Calendar.getInstance()[Calendar.YEAR]
                actualYearDaysTextView.text = resources.getQuantityString(
                    R.plurals.days,
                    it.availableInThisYear,
                    it.availableInThisYear
                )
                nextYearDaysTextView.text = resources.getQuantityString(
                    R.plurals.days,
                    it.availableInNextYear,
                    it.availableInNextYear
                )
                actualYearView.text = getString(R.string.stop_control_year, actualYear.toString())
                nextYearView.text = getString(R.string.stop_control_year, (actualYear + 1).toString())

                // A year with zero free days hides its counter block, and the separator shows only
                // when both blocks are visible.
                actualFreezeDaysLayout.visibleOrGone(it.availableInThisYear != 0)
                nextFreezeDaysLayout.visibleOrGone(it.availableInNextYear != 0)
                separator.visibleOrGone(it.availableInThisYear != 0 && it.availableInNextYear != 0)

                // The swipe-up transition and the freeze card are enabled together, only when
                // freezing is possible in at least one of the two years.
                motionLayout.getTransition(R.id.transitionUp).isEnabled =
                    it.availableFreezeInThisYear || it.availableFreezeInNextYear
                freezeCard.visibleOrGone(it.availableFreezeInThisYear || it.availableFreezeInNextYear)
                // The order must match tabNames: future periods on page 0, past periods on page 1.
                adapter.items(listOf(it.periodsFuture, it.periodsPast))

                tabIndicatorView.visibleOrGone(true)
                // The resume button is shown only when the server reports that unfreezing is
                // available.
                createResumeButton.visibleOrGone(it.availableUnfreeze)
            }
        }
        viewModel.showResumeProgress.observe(viewLifecycleOwner) {
            // The button's spinner follows the same request that isUnfreezeLoading guards in the
            // click handlers.
            binding.createResumeButton.setLoadingState(it)
        }
        viewModel.resumeFrozenStatus.observe(viewLifecycleOwner) {
            checkResumeStatusCode(it)
        }
    }

    /**
     * ERROR and SUCCESSFULLY both show the status's own message resource, under an error title and
     * a warning title; any other value is ignored.
     */
    private fun checkResumeStatusCode(status: ResumeFrozenResult) {
        when (status) {
            ResumeFrozenResult.ERROR -> {
                requireContext().alert(
                    title = getString(R.string.error),
                    message = getString(status.message),
                )
            }
            ResumeFrozenResult.SUCCESSFULLY -> {
                requireContext().alert(
                    title = getString(R.string.warning2),
                    message = getString(status.message),
                )
            }
            else -> {}
        }
    }
}
