/*
 * Dialog header view that inflates its layout and reads its title from XML attributes. Clicks on
 * the close icon go to a callback that can be set later through setOnCloseListener, and
 * setTitleText can replace the attribute title at any time.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewDialogToolbarBinding

class DeltaDialogToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read at click time, so the callback may be set after inflation; until then a click does
     * nothing.
     */
    private var closeDialog: (() -> Unit)? = null
    private val binding = ViewDialogToolbarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_dialog_toolbar, this, true)
    )

    init {
        setupAttrs(context, attrs)
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        with(binding) {
            // The close click handler is attached only inside this block, so it exists only when
            // attrs is non-null.
            attrs?.let {
                val typedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.DeltaDialogToolbar,
                    0,
                    0
                )
                initTitle(this, typedArray)
                iconClose.setOnClickListener { closeDialog?.invoke() }
                // Recycled after both uses; the array must not be read after this.
                typedArray.recycle()
            }
        }
    }

    private fun initTitle(
        binding: ViewDialogToolbarBinding,
        typedArray: TypedArray,
    ) = with(binding) {
        // index 0: title attribute of DeltaDialogToolbar
        val title = typedArray.getString(0)
        // getString gives null when the attribute is absent, which is shown as empty text.
        titleView.text = title ?: ""
    }

    fun setTitleText(text: CharSequence) {
        binding.titleView.text = text
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        closeDialog = onClose
    }
}
