/*
 * Builds a horizontal row entirely in code: a title text that takes the spare width, then a value
 * text, then an optional 24dp icon at the end. The row is filled from the ArrowButton styleable
 * attributes or set later through the three properties. Properties and child views stay in step
 * from both sides. Each setter stores its field and updates its view only once that view exists,
 * and each initialize method copies the stored field into the new view, so values set before or
 * after construction both show.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.HORIZONTAL
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDp

class ArrowButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private lateinit var iconImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var valueTextView: TextView

    /**
     * This setter runs during init before titleTextView exists, so the isInitialized check keeps
     * it from reading an unset lateinit field, which would throw.
     */
    var title: String? = null
        set(value) {
            if (::titleTextView.isInitialized) titleTextView.text = value
            field = value
        }

    var value: String? = null
        set(value) {
            if (::valueTextView.isInitialized) valueTextView.text = value
            field = value
        }

    /**
     * A null drawable also sets the view to GONE, so the row gives up the icon's width and its 5dp
     * margin.
     */
    var icon: Drawable? = null
        set(value) {
            if (::iconImageView.isInitialized) {
                iconImageView.setImageDrawable(value)
                iconImageView.visibility = if (value != null) View.VISIBLE else View.GONE
            }
            field = value
        }

    /**
     * This is declared after the three properties, so they already hold null when init assigns
     * them.
     */
    private val attr = context.obtainStyledAttributes(attributeSet, R.styleable.ArrowButton)

    init {
        // Styleable indices: 0 = icon, 1 = title, 2 = value
        title = attr.getString(1)
        value = attr.getString(2)
        icon = attr.getDrawable(0)

        // The attributes are recycled as soon as the three values are read, so attr must not be
        // used after this point.
        attr.recycle()

        // Children are added in call order, which fixes the left-to-right layout: title, value,
        // icon.
        initializeRoot()
        initializeTitleTextView()
        initializeValueTextView()
        initializeIconImageView()
    }

    private fun initializeRoot() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initializeTitleTextView() {
        titleTextView = TextView(context, null, 0, R.style.settingsText)
        // Weight 1 lets the title take the leftover width, which pushes value and icon to the end;
        // the 16dp end margin keeps the title off the value.
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f).apply {
            setMargins(0, 0, 16.getDp(), 0)
        }.also { titleTextView.layoutParams = it }

        titleTextView.setTextColor(titleTextView.context.getColorFromAttr(R.attr.appTextColor))

        titleTextView.typeface = ResourcesCompat.getFont(
            titleTextView.context,
            R.font.font_medium
        )
        titleTextView.textSize = 16F
        titleTextView.text = title

        addView(titleTextView)
    }


    private fun initializeValueTextView() {
        valueTextView = TextView(context, null, 0, R.style.subText)
        valueTextView.textSize = 16F
        valueTextView.text = value
        addView(valueTextView)
    }


    private fun initializeIconImageView() {
        val size = 24.getDp()
        iconImageView = ImageView(context)
        LayoutParams(size, size).apply {
            setMargins(5.getDp(), 0, 0, 0)
        }.also { iconImageView.layoutParams = it }

        iconImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
        iconImageView.setImageDrawable(icon)
        addView(iconImageView)
    }


}
