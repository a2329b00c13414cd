// Stand-in for br.com.sapereaude.maskedEditText.MaskedEditText (the MaskedEditText library), which
// no registry serves: only the members the app calls, written for it.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that shows what is typed through a mask: each [charRepresentation] of the mask takes
 * the next typed character and every other mask character is put in by the field, so with the mask
 * "###-###" typing 123456 shows "123-456". Characters past the last slot are dropped. The mask and
 * the placeholder come from the layout attributes `mask` and `char_representation` (attrs of the
 * app's package) or are set in code.
 */
class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var charRepresentation: Char = DEFAULT_CHAR_REPRESENTATION

    var mask: String? = null
        set(value) {
            field = value
            applyMask(getRawText())
        }

    private var isUpdating = false
    private var rawBeforeChange = ""

    init {
        attrs?.let { set ->
            val maskAttr = resources.getIdentifier("mask", "attr", context.packageName)
            val charAttr = resources.getIdentifier("char_representation", "attr", context.packageName)
            val ids = intArrayOf(maskAttr, charAttr).filter { it != 0 }.sorted().toIntArray()
            if (ids.isNotEmpty()) {
                val array = context.obtainStyledAttributes(set, ids)
                ids.forEachIndexed { index, id ->
                    val value = array.getString(index)
                    when (id) {
                        charAttr -> value?.firstOrNull()?.let { charRepresentation = it }
                        maskAttr -> mask = value
                    }
                }
                array.recycle()
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!isUpdating) rawBeforeChange = getRawText()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isUpdating) return
                var raw = rawOf(s?.toString().orEmpty())
                // Deleting only a mask character also deletes the typed character before it.
                if (raw == rawBeforeChange && (s?.length ?: 0) < format(raw).length && raw.isNotEmpty()) {
                    raw = raw.dropLast(1)
                }
                applyMask(raw)
            }
        })
    }

    /**
     * The typed characters alone, without the mask's own characters.
     */
    fun getRawText(): String = rawOf(text?.toString().orEmpty())

    private fun rawOf(shown: String): String {
        val mask = mask ?: return shown
        val literals = mask.filter { it != charRepresentation }.toSet()
        val slots = mask.count { it == charRepresentation }
        return shown.filter { it !in literals }.take(slots)
    }

    /**
     * The mask up to the last filled slot, with the mask characters right after it.
     */
    private fun format(raw: String): String {
        val mask = mask ?: return raw
        val result = StringBuilder()
        var next = 0
        for (maskChar in mask) {
            if (maskChar == charRepresentation) {
                if (next == raw.length) break
                result.append(raw[next++])
            } else {
                if (next == raw.length && next == 0) break
                result.append(maskChar)
            }
        }
        return result.toString()
    }

    private fun applyMask(raw: String) {
        val shown = format(raw)
        if (shown == text?.toString()) return
        isUpdating = true
        setText(shown)
        setSelection(shown.length)
        isUpdating = false
    }

    private companion object {
        const val DEFAULT_CHAR_REPRESENTATION = '#'
    }
}
