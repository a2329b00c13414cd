/*
 * Top bar view that reads title, back button and menu button settings from its styled attributes
 * at construction. Callers can then replace the title, the back action and the menu action. A back
 * click goes to the callback from setOnBackClick if one was set, and otherwise navigates up
 * through the navigation controller found from this view. The menu button stays hidden unless the
 * attributes make it visible.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewToolbarBinding
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

class DeltaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onBackListener: (() -> Unit)? = null
    private val binding = ViewToolbarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true)
    )
    /**
     * Exposed so callers can reach the menu button directly, besides setOnMenuClick.
     */
    val menuButton: ImageButton = binding.menuButton

    init {
        setupAttrs(context, attrs)
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        with(binding) {
            // When attrs is null nothing here runs, so the back click handler is not attached
            // either.
            attrs?.let {
                val typedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.DeltaToolbar,
                    0,
                    0
                )
                initTitle(this, typedArray)
                initBackButton(this, typedArray)
                initMenuButton(this, typedArray)
                typedArray.recycle()
            }
        }
    }

    private fun initTitle(
        binding: ViewToolbarBinding,
        typedArray: TypedArray,
    ) = with(binding) {
        // index 5: title attribute of DeltaToolbar
        val title = typedArray.getString(5)
        titleView.text = title ?: ""
    }

    private fun initBackButton(
        binding: ViewToolbarBinding,
        typedArray: TypedArray,
    ) = with(binding) {
        // index 0: back icon, index 1: back button visibility
        val icon = typedArray.getResourceId(
            0,
            R.drawable.ic_back
        )
        // The back button is shown by default, while the menu button is hidden by default.
        val isVisible = typedArray.getBoolean(1, true)
        backButton.setImageResource(icon)
        backButton.visibleOrGone(isVisible)
        // The listener field is checked on each click, so setOnBackClick may be called at any time
        // after construction.
        backButton.setOnClickListener {
            if (onBackListener == null) {
                // findNavController throws if no navigation controller is found for this view, so
                // this fallback needs the toolbar inside a navigation host.
                this@DeltaToolbar.findNavController().navigateUp()
            } else {
                onBackListener?.invoke()
            }
        }
    }

    private fun initMenuButton(
        binding: ViewToolbarBinding,
        typedArray: TypedArray,
    ) = with(binding) {
        // index 3: menu icon, index 4: menu button visibility, index 2: menu icon color
        val icon = typedArray.getResourceId(
            3,
            R.drawable.ic_filter
        )
        val isVisible = typedArray.getBoolean(4, false)
        // 0 doubles as "not set", so a fully transparent color given in XML leaves the icon
        // untinted.
        val iconColor = typedArray.getColor(2, 0)
        menuButton.setImageResource(icon)
        menuButton.visibleOrGone(isVisible)
        if (iconColor != 0) {
            menuButton.setColorFilter(iconColor)
        }
    }

    fun setOnBackClick(onBackClick: () -> Unit) {
        onBackListener = onBackClick
    }

    fun setOnMenuClick(onMenuClick: () -> Unit) {
        binding.menuButton.setOnSingleClickListener { onMenuClick() }
    }

    fun setTitleText(text: CharSequence) {
        binding.titleView.text = text
    }

    fun getTitleText(): CharSequence {
        // Returns the view's current text, which is either the XML title or the last setTitleText
        // value.
        return binding.titleView.text
    }
}
