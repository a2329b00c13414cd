/*
 * Shows a titled value as two TextViews stacked vertically: a smaller title above a medium-font
 * value. The initial title and text are read from XML attributes while the properties initialise.
 * The init block then builds and adds both TextViews and recycles the attribute array last. Later
 * assignments to title or text go through setters that push the value into the matching TextView.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.dp

class RequisiteField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * This is declared first so that the title and text initialisers below can read from it. It
     * stays open until the init block recycles it.
     */
    private val attr = context.obtainStyledAttributes(
        attributeSet,
        R.styleable.RequisiteField
    )

    var title = attr.getString(R.styleable.RequisiteField_title)
        set(value) {
            field = value
            titleTextView?.text = value
        }

    var text = attr.getString(R.styleable.RequisiteField_text)
        set(value) {
            field = value
            fieldTextView?.text = value
        }

    private var titleTextView: TextView? = null
    private var fieldTextView: TextView? = null

    init {
        initializeRoot()
        initializeTitleTextView()
        initializeFieldTextView()
        attr.recycle()
    }

    private fun initializeRoot() {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        orientation = VERTICAL
    }

    private fun initializeTitleTextView() {
        // Inside this apply, addView resolves to this layout, because TextView has no such method.
        titleTextView = TextView(context, null, 0, R.style.subText).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 5.dp)
            }
            textSize = 14f
            text = title
            addView(this)
        }
    }

    private fun initializeFieldTextView() {
        fieldTextView = TextView(context, null, 0, R.style.settingsText).apply {
            setTextColor(context.getColorFromAttr(R.attr.appTextColor))
            typeface = ResourcesCompat.getFont(context, R.font.font_medium)
            textSize = 16f
            // The qualifier is needed because a plain text here would mean this TextView's own
            // property. title above has no such clash.
            text = this@RequisiteField.text
            addView(this)

        }
    }


}
