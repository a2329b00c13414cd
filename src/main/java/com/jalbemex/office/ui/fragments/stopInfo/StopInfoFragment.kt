/*
 * Shows and saves a stop period for an object: start and end dates, displayed as day-month-year
 * text with a " г." suffix, plus a reason. initView fills the fields from navigation arguments or
 * defaults and wires two date pickers that share actualCalendar. On save it converts both date
 * texts to year-month-day and calls editFrozen or addFrozen on the view model. Any result from the
 * view model sends the user back to the previous screen, while doOnError turns a JSON error body
 * into an alert. changeReason takes a chosen reason and stores it in the view model for the next
 * save.
 */
package com.jalbemex.office.ui.fragments.stopInfo

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.response.errors.ErrorDateChoice
import com.jalbemex.office.data.dto.response.errors.ErrorMessage
import com.jalbemex.office.databinding.FragmentStopInfoBinding
import com.jalbemex.office.domain.model.Reason
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.orToday
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.toDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class StopInfoFragment :
    BaseFragment<FragmentStopInfoBinding, StopInfoViewModel>(R.layout.fragment_stop_info),
    StopInfoControl {
    private val args: StopInfoFragmentArgs by navArgs()
    override val binding by viewBinding(FragmentStopInfoBinding::bind)
    override val viewModel by viewModel<StopInfoViewModel>()
    /**
     * Used by the default-date code and by both pickers. Each picker first resets it from its own
     * field's text, so a date left by one picker does not carry over into the other.
     */
    var actualCalendar = Calendar.getInstance()

    override fun FragmentStopInfoBinding.initView(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            stopInfoToolbar.setTitleText(args.tittleText)
            // Default dates point to tomorrow
            val currentCalendar = actualCalendar.also {
                // This changes actualCalendar itself, not a copy, so it stays one day ahead until
                // a picker resets it.
                it.add(Calendar.HOUR, 24)
            }.time
            startDateView.text = "${args.startDate ?: currentCalendar.formatString(
                DateFormat.DAY_MONTH_YEAR
            )} г."
            endDateView.text = "${args.endDate ?: currentCalendar.formatString(
                DateFormat.DAY_MONTH_YEAR
            )} г."
            reasonStopView.text = args.reasoneStop ?: getString(R.string.stop_info_reason_info)
            saveButton.text = args.buttonText
            // Matches the shown text against each reason's desc. When reasons is null or nothing
            // matches, currentReason stays null and a save sends an empty key.
            viewModel.currentReason =
                viewModel.reasons?.find { it.desc == reasonStopView.text }
            saveButton.enabled(endDateView.text.isNotEmpty() && reasonStopView.text != (getString(R.string.stop_info_reason_info)))
            reasonLayout.setOnSingleClickListener {
                findNavController().navigate(StopInfoFragmentDirections.actionStopInfoFragmentToReasonDialog())
            }
            startDayLayout.setOnClickListener {
                actualCalendar.time = startDateView.text.toString()
                    .toDate(DateFormat.DAY_MONTH_YEAR)
                    .orToday()

                DatePickerDialog(
                    requireContext(),
                    R.style.datePicker,
                    { _, year, month, dayOfMonth ->
                        actualCalendar.set(year, month, dayOfMonth)
                        val date = actualCalendar.time
                        startDateView.text = "${date.formatString(
                            DateFormat.DAY_MONTH_YEAR
                        )} г."
                        // Keeps the start no later than the end. For example, picking 10.05 while
                        // the end shows 03.05 moves the end to 10.05 as well.
                        if (date > endDateView.text.toString().toDate(DateFormat.DAY_MONTH_YEAR)!!) {
                            endDateView.text =
                                "${date.formatString(DateFormat.DAY_MONTH_YEAR)} г."
                        }
                    },
                    actualCalendar[Calendar.YEAR],
                    actualCalendar[Calendar.MONTH],
                    actualCalendar[Calendar.DAY_OF_MONTH]
                ).apply {
                    // Passes the dialog itself as the handler, so the positive button keeps the
                    // dialog's own date-set behaviour and only its label changes.
                    setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.ok), this)
                    // The earliest start is tomorrow, counted from the current clock rather than
                    // from actualCalendar.
                    datePicker.minDate = Calendar.getInstance().also {
                        it.add(Calendar.DAY_OF_MONTH, 1)
                    }.timeInMillis
                }.show()
            }
            endDayLayout.setOnClickListener {
                actualCalendar.time = endDateView.text.toString().toDate(DateFormat.DAY_MONTH_YEAR)
                    .orToday()
                DatePickerDialog(
                    requireContext(),
                    R.style.datePicker,
                    { _, year, month, dayOfMonth ->
                        actualCalendar.set(year, month, dayOfMonth)
                        endDateView.text =
                            actualCalendar.time.formatString(DateFormat.DAY_MONTH_YEAR) + " г."
                    },
                    actualCalendar[Calendar.YEAR],
                    actualCalendar[Calendar.MONTH],
                    actualCalendar[Calendar.DAY_OF_MONTH]
                ).apply {
                    setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.ok), this)
                    // The end date may lie up to three months after the start date
                    val periodCalendar = Calendar.getInstance()
                    // When the start text parses, it becomes the minimum and the base for the
                    // maximum: start 15.01 allows 15.01 to 15.04. Otherwise no minimum is set and
                    // the maximum is three months from now.
                    startDateView.text.toString()
                        .toDate(DateFormat.DAY_MONTH_YEAR)?.let {
                            periodCalendar.time = it
                            datePicker.minDate = periodCalendar.timeInMillis
                        }
                    periodCalendar.add(Calendar.MONTH, 3)
                    datePicker.maxDate = periodCalendar.timeInMillis
                }.show()
            }
            binding.saveButton.setOnClickListener {
                val startDate = startDateView.text.toString().stringDateConverter(
                    DateFormat.DAY_MONTH_YEAR, DateFormat.YEAR_MONTH_DAY
                )
                val endDate = endDateView.text.toString().stringDateConverter(
                    DateFormat.DAY_MONTH_YEAR, DateFormat.YEAR_MONTH_DAY
                )
                // The mode depends on the button label passed in the navigation arguments. The
                // save label means editing, and any other label adds a new period. In edit mode, a
                // missing periodId means nothing is sent.
                if (saveButton.text == getString(R.string.save)) {
                    if (args.periodId != null)
                        viewModel.editFrozen(
                            startDate, endDate, viewModel.currentReason?.key ?: "",
                            args.periodId!!, args.objectId
                        )
                } else {
                    viewModel.addFrozen(
                        startDate, endDate, viewModel.currentReason?.key ?: "",
                        args.objectId
                    )
                }

            }
        }
    }

    override fun doOnError(message: String) {
        super.doOnError(message)
        // The body is tried first as a general error. If parsing fails, the result is null and the
        // code falls through to the date-field branch.
        val errorMessage = try {
            Gson().fromJson(message, ErrorMessage::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (errorMessage?.nonFieldErrors.isNullOrEmpty()) {
            val dateErrors = try {
                Gson().fromJson(message, ErrorDateChoice::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val fromDateError = dateErrors?.fromDate?.firstOrNull()
            val toDateError = dateErrors?.toDate?.firstOrNull()
            // Takes the first message of each date field. With both present, the end-date error
            // comes first and the start-date error follows on its own line. With neither, the raw
            // message is shown.
            val error = when {
                fromDateError != null && toDateError == null -> fromDateError
                fromDateError == null && toDateError != null -> toDateError
                fromDateError == null && toDateError == null -> message
                else -> toDateError + "\n" + fromDateError
            }
            // The alert here appears only when the first parse produced an object. A body that
            // failed that parse gets no alert from this method.
            errorMessage?.let {
                requireContext().alert(
                    getString(R.string.error), error
                )
            }
        } else
            requireContext().alert(
                getString(R.string.error), errorMessage?.nonFieldErrors?.firstOrNull()
            )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any emitted result, whatever its value, closes the screen. The observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        viewModel.result.observe(this.viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    override fun changeReason(reason: Reason) {
        binding.apply {
            // The enabled state is computed from the end-date text, and before the new reason text
            // is set.
            saveButton.enabled(endDateView.text != getString(R.string.stop_info_reason_info))
        }
        // The save handler sends this stored reason's key.
        viewModel.currentReason = reason
        binding.reasonStopView.text = reason.desc
    }
}
