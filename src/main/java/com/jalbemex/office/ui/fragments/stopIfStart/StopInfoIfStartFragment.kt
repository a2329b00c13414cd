/*
 * Shows a stop period passed in through navigation arguments and lets the user pick a new, earlier
 * end date before sending it to the view model. The start and end dates arrive in YEAR_MONTH_DAY
 * form and are shown as DAY_MONTH_YEAR with a " г." suffix. The date picker writes its choice back
 * into endDateView, and the resume button later reads that view's text. So the view's text is the
 * only state the picker and the button share. A result from the view model closes the screen, and
 * server errors are parsed from JSON into an alert.
 */
package com.jalbemex.office.ui.fragments.stopIfStart

import android.app.DatePickerDialog
import android.content.DialogInterface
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
import com.jalbemex.office.databinding.FragmentStopInfoIfStartBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.orToday
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.toDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class StopInfoIfStartFragment :
    BaseFragment<FragmentStopInfoIfStartBinding, StopInfoIfStartViewModel>(
        R.layout.fragment_stop_info_if_start
    ) {

    override val binding: FragmentStopInfoIfStartBinding by viewBinding(FragmentStopInfoIfStartBinding::bind)

    override val viewModel: StopInfoIfStartViewModel by viewModel()

    private val args: StopInfoIfStartFragmentArgs by navArgs()

    override fun FragmentStopInfoIfStartBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // period supplies the dates, reason and pk, and args.objectId is sent along with the
        // change.
        val period = args.period
        apply {
            startDateView.text = String.format(
                "%s г.", period.dateStart.stringDateConverter(
                    DateFormat.YEAR_MONTH_DAY,
                    DateFormat.DAY_MONTH_YEAR
                )
            )
            endDateView.text = String.format(
                "%s г.", period.dateEnd.stringDateConverter(
                    DateFormat.YEAR_MONTH_DAY,
                    DateFormat.DAY_MONTH_YEAR
                )
            )
            reasonStopView.text = period.reason
            endDayLayout.setOnClickListener {
                val datePicker = Calendar.getInstance().apply {
                    time = period.dateEnd.toDate(
                        DateFormat.YEAR_MONTH_DAY
                    ).orToday()
                }
                val ok = getString(R.string.ok)
                // On each pick, the callback stores the date in the shared Calendar and overwrites
                // endDateView in the same " г." display form.
                var dialog = DatePickerDialog(
                    requireContext(), R.style.datePicker,
                    { _, year, month, day ->
                        datePicker.set(year, month, day)
                        endDateView.text = String.format(
                            "%s г.", datePicker.time.formatString(
                                DateFormat.DAY_MONTH_YEAR
                            )
                        )
                    }, datePicker[Calendar.YEAR],
                    datePicker[Calendar.MONTH],
                    datePicker[Calendar.DAY_OF_MONTH]
                )
                // The dialog is passed as its own positive-button listener, so the OK button goes
                // through the dialog's own click handling to deliver the picked date.
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    ok,
                    dialog
                )
                // Selectable range: from today up to the current end of the period
                dialog.datePicker.minDate = Calendar.getInstance().apply { }.timeInMillis
                dialog.datePicker.maxDate = Calendar.getInstance().apply {
                    time = period.dateEnd.toDate(
                        DateFormat.YEAR_MONTH_DAY
                    ).orToday()
                }.timeInMillis
                dialog.show()
            }
            resumeButton.setOnClickListener {
                // The test only matches when the DAY_MONTH_YEAR_G form of today gives exactly the
                // text that endDateView shows.
                val today = Calendar.getInstance().apply { }.time.formatString(
                    DateFormat.DAY_MONTH_YEAR_G
                )
                // An end date of today is sent as the day before
                val endDate = if (today == endDateView.text.toString()) {
                    // Subtracting one day from the current Calendar also rolls the month or year
                    // when needed.
                    Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time.formatString(
                        DateFormat.DAY_MONTH_YEAR
                    )
                } else {
                    // If the end date is not today, the displayed text is sent unchanged.
                    endDateView.text.toString()
                }

                viewModel.changeEndDate(
                    endDate,
                    period.pk.toString(),
                    args.objectId
                )
            }
        }
    }

    /**
     * A nonFieldErrors message takes priority. Otherwise the date-field errors from a second parse
     * are used. If the message is not valid JSON, that parse gives null instead of throwing.
     */
    override fun doOnError(message: String) {
        super.doOnError(message)
        val errorMessage = try {
            Gson().fromJson(
                message,
                ErrorMessage::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }
        // A first nonFieldErrors entry, if present, is shown as the alert text.
        if (!errorMessage?.nonFieldErrors.isNullOrEmpty()) {
            requireContext().alert(
                getString(R.string.error),
                errorMessage?.nonFieldErrors?.firstOrNull()
            )
        } else {
            // The same raw message is parsed a second time, this time into the shape that holds
            // the per-date errors.
            val errorMessageChoice = try {
                Gson().fromJson(
                    message,
                    ErrorDateChoice::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            // Only the first error of each date field is used.
            val fromDateError = errorMessageChoice?.fromDate?.firstOrNull()
            val toDateError = errorMessageChoice?.toDate?.firstOrNull()
            // Show whichever date error is present, both joined by a line break, or else the
            // message itself
            val errorString = if (fromDateError != null && toDateError == null) {
                fromDateError
            } else if (fromDateError == null && toDateError != null) {
                toDateError
            } else if (fromDateError != null && toDateError != null) {
                "$toDateError\n$fromDateError"
            } else {
                message
            }
            // This alert appears only when the first parse gave a non-null object, so a message
            // that failed to parse shows no alert here.
            errorMessage?.let {
                requireContext().alert(
                    getString(R.string.error),
                    errorString
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any emitted result, whatever its value, pops back to the previous screen.
        viewModel.result.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }
}
