package com.jalbemex.office.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * Маска телефона вида `+7 (9XX) XXX-XX-XX` для адаптации введенного текста в поле input
 * [editText] инпут, в котором нужно отформатировать
 *
 * Пример использования:
 * <code>
 * val phoneFormat = PhoneFormat(mobileInput)
 * mobileInput.addTextChangedListener(phoneFormat)
 * </code>
 *
 * @constructor ограничивает ввод 18 символами и отбрасывает вставку одиночного нецифрового текста
 */
class PhoneFormat(private val editText: EditText) : TextWatcher {

    init {
        // Drops the input only when the whole inserted text is one non-digit character.
        // Multi-character pastes and setText calls pass through.
        val filter =
            InputFilter { source, _, _, _, _, _ ->
                if (Regex("\\D").matches(source.toString())) "" else null
            }

        // Replaces any filters set earlier. 18 is the length of a full "+7 (XXX) XXX-XX-XX".
        editText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH), filter)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Маска только для значений, которые вводятся, но не удаляются
        if (before == 0) {
            val inputPhone = format(start, s.toString())
            // setText re-enters onTextChanged with before equal to the old, non-empty length, so
            // masking does not run twice.
            editText.setText(inputPhone)
            // The caret goes to the end, so the next typed character's start lines up with the
            // mask positions in format.
            editText.setSelection(editText.length())
        }

        // Если после удаления остался только префикс "+7 ", очищаем поле
        if (before == 1 && s != null && s.length == 3) {
            editText.setText("")
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Функция применения маски
     */
    private fun format(
        start: Int,
        inputPhone: String
    ): String {

        var inputTxt = inputPhone

        // Если первые символы не соответствуют маске, возвращаем +7 (
        if (start == 0 && inputTxt.length != MAX_LENGTH) {
            inputTxt = "+7 ($inputTxt"
            return inputTxt
        }

        // Cases are keyed on the index of the typed character. The third operator digit at 6 gives
        // "+7 (912) ", and at 7 ") " is inserted if it is missing.
        when (start) {
            3 -> inputTxt = inputTxt.addStringAtIndex("(", start)
            6 -> inputTxt += ") "
            7 -> inputTxt = inputTxt.addStringAtIndex(") ", start)
            8 -> inputTxt = inputTxt.addStringAtIndex(" ", start)
            11, 14 -> inputTxt += "-"
            12, 15 -> inputTxt = inputTxt.addStringAtIndex("-", start)
        }

        return inputTxt
    }

    companion object {
        /**
         * Максимальное количество символов для маски телефона вида +7 (xxx) xxx-xx-xx
         */
        const val MAX_LENGTH = 18
    }
}
