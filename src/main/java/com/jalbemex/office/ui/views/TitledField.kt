/*
 * A horizontal row that shows a title above a value text on the left and an optional tinted icon
 * button on the right, configured from XML attributes or from its public properties. The init
 * block reads the styled attributes into the four public properties before any child view exists,
 * so their setters only store the value, and the initialize functions then copy those stored
 * values into the new children. After construction, assigning a property updates the matching
 * child at once. The container must be built before the two text views are added to it, and the
 * button is added last so it sits at the row's end.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.setTint

class TitledField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Forwards to the title view only once it exists; during init the view is still null, so only
     * the backing field is stored.
     */
    var title: String? = null
        set(value) {
            titleTextView?.setText(value)
            field = value
        }

    var text: String? = null
        set(value) {
            fieldTextView?.setText(value)
            field = value
        }

    var actionButtonIcon: Drawable? = null
        set(value) {
            actionButton?.setImageDrawable(value)
            field = value
        }

    /**
     * The default is replaced in init by the iconTint attribute, which falls back to the same
     * colour.
     */
    var iconTint: Int = context.getColorCompat(R.color.colorPrimary)
        set(value) {
            actionButton?.let { setTint(it, value) }
            field = value
        }

    private var textLinearLayout: LinearLayout? = null

    private var titleTextView: TextView? = null

    private var fieldTextView: TextView? = null

    private var actionButton: ImageButton? = null

    /**
     * Initialized before the init block because Kotlin runs property initializers and init blocks
     * in declaration order; it is recycled at the end of init and must not be read afterwards.
     */
    private val attr = context.obtainStyledAttributes(attributeSet, R.styleable.TitledField)

    private var listener: OnIconClickListener? = null

    init {
        // These assignments run before the child views are created, so they only fill the backing
        // fields that the initialize functions read below.
        title = attr.getString(R.styleable.TitledField_title)
        text = attr.getString(R.styleable.TitledField_text)

        actionButtonIcon = attr.getDrawable(R.styleable.TitledField_actionButtonIcon)

        iconTint = attr.getColor(
            R.styleable.TitledField_iconTint,
            context.getColorCompat(R.color.colorPrimary)
        )

        // Centres the text column and the button on the row's vertical axis.
        gravity = Gravity.CENTER_VERTICAL

        initializeTextLinearLayout()
        initializeTitleTextView()
        initializeFieldTextView()
        initializeActionButton()

        // Recycled only after every attribute read above has finished.
        attr.recycle()
    }

    private fun initializeTextLinearLayout() {
        // The weight of 1.0 lets the text column take all leftover width, which pushes the button
        // to the far end.
        textLinearLayout = LinearLayout(context).apply {
            layoutParams =
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    1.0f
                )
            orientation = LinearLayout.VERTICAL
        }
        addView(textLinearLayout)
    }

    private fun initializeTitleTextView() {
        titleTextView = TextView(context, null, 0, R.style.settingsText).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, getDp(5))
            }
            setTextColor(context.getColorFromAttr(R.attr.appTextColor))
            typeface = ResourcesCompat.getFont(context, R.font.font_medium)
            textSize = 16f
            // Inside apply, text is the TextView's own property and title is the outer view's
            // stored value.
            text = title
        }
        // Relies on initializeTextLinearLayout having run first; otherwise this throws.
        textLinearLayout!!.addView(titleTextView)
    }

    private fun initializeFieldTextView() {
        fieldTextView = TextView(context, null, 0, R.style.subText).apply {
            textSize = 16f
            // The label is needed because a bare text here would be the new TextView's own text.
            text = this@TitledField.text
        }
        textLinearLayout!!.addView(fieldTextView)
    }

    private fun initializeActionButton() {
        actionButton =
            ImageButton(context, null, 0, R.style.imageButtonStyle).apply {
                layoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )

                // Visibility is decided once, from the icon present at construction time.
                visibility = if (actionButtonIcon == null)
                    View.GONE
                else View.VISIBLE

                setImageDrawable(actionButtonIcon)
                setTint(this, iconTint)
                // The listener is looked up at click time, so setListener can be called before or
                // after construction.
                setOnClickListener { listener?.onClick() }
            }
        addView(actionButton)
    }

    /**
     * Passing null makes later clicks do nothing.
     */
    fun setListener(listener: OnIconClickListener?) {
        this.listener = listener
    }

    /**
     * A fun interface, so callers can pass a Kotlin lambda.
     */
    fun interface OnIconClickListener {
        fun onClick()
    }
}
