/*
 * Shows a toast-like popup: a rounded dark panel with an icon and a line of white text, placed
 * near the bottom of the screen and dismissed after a delay. The constructor is private, so
 * instances come from IconSnackbarBuilder. The builder copies its options into the popup's fields
 * and then calls initialize to build the view tree. show sets that tree as content, positions it
 * against the activity's decor view and schedules the dismissal.
 */
package com.jalbemex.office.ui.views.icon_snackbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.getDpf
import com.jalbemex.office.utils.extensions.getNavigationBarHeight
import com.jalbemex.office.utils.extensions.getScreenSize
import com.jalbemex.office.utils.extensions.setCornerRadius
import com.jalbemex.office.utils.extensions.setTint
import java.util.Arrays

class IconSnackbar private constructor(val context: Context) : PopupWindow(context) {

    private val ROOT_CORNER_RADIUS = getDpf(12f)
    private val BACKGROUND_COLOR =
        context.getColorCompat(R.color.paleButtonColorDark)
    private val TEXT_COLOR = Color.WHITE

    private val ICON_SIZE = getDp(24)
    private val SCREEN_PADDING = getDp(16)

    /**
     * Screen width and navigation bar height are read once at construction, so the width and
     * bottom offset stay fixed for the popup's lifetime.
     */
    private val screenWidth = context.getScreenSize().x
    private val navigationHeight = context.getNavigationBarHeight()

    private lateinit var rootLayout: FrameLayout
    private lateinit var linearLayout: LinearLayout

    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView

    private var iconDrawable: Drawable? = null

    private var isNeedTintImage = true

    /**
     * These defaults are overwritten by build before initialize reads them.
     */
    private var titleText: String = "hello world"

    private var dismissTime: Long = 2000L


    /**
     * Order matters here. rootLayout must exist before linearLayout is added to it, and
     * linearLayout must exist before its children. The icon is added before the title, so it sits
     * at the start of the row. The icon and title views read iconDrawable, isNeedTintImage and
     * titleText at this point, so those fields must already be set.
     */
    private fun initialize(): IconSnackbar {
        initRootView()
        initRootLayout()
        initLinearLayout()

        initIconView()

        initTitleView()

        return this
    }

    private fun initRootView() {
        val background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(BACKGROUND_COLOR)
                cornerRadii = FloatArray(8).also { cornerRadii ->
                    Arrays.fill(
                        cornerRadii, ROOT_CORNER_RADIUS
                    )
                }
            }

        setBackgroundDrawable(null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            isAttachedInDecor = false
        }

        elevation = 5f
        isOutsideTouchable = false
        // Full screen width minus SCREEN_PADDING on each side. For example, a 1080 px screen with
        // 48 px padding gives 984 px.
        width = screenWidth - (SCREEN_PADDING * 2)

        // PopupWindow enter and exit transitions exist only from API 23, so they are not set on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            enterTransition = MaterialFadeThrough()
            exitTransition = MaterialFadeThrough()
        }
    }

    private fun initRootLayout() {
        rootLayout =
            FrameLayout(context).apply {
                setBackgroundColor(BACKGROUND_COLOR)
                setCornerRadius(ROOT_CORNER_RADIUS)
            }
    }

    private fun initLinearLayout() {
        linearLayout =
            LinearLayout(context).apply {
                val contentPadding = getDp(16)
                setPadding(
                    contentPadding,
                    contentPadding,
                    contentPadding,
                    contentPadding
                )
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
            }

        rootLayout.addView(linearLayout)
    }

    private fun initTitleView() {
        titleView =
            TextView(context).apply {
                // MATCH_PARENT width lets the text take the rest of the row after the icon, and
                // the left margin keeps space between the two.
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val contentPadding = getDp(16)
                        setMargins(contentPadding, 0, 0, 0)
                    }
                text = titleText
                setTextColor(TEXT_COLOR)
            }

        linearLayout.addView(titleView)
    }

    private fun initIconView() {
        iconView =
            ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE)

                setImageDrawable(iconDrawable)
                if (isNeedTintImage) {
                    setTint(TEXT_COLOR)
                }
            }

        linearLayout.addView(iconView)
    }

    /**
     * The context must be an AppCompatActivity, since its window's decor view anchors the popup.
     * Any other Context makes this cast throw.
     */
    fun show() {
        contentView = rootLayout
        // With BOTTOM gravity the y offset is measured up from the bottom edge. Here it is
        // SCREEN_PADDING plus the navigation bar height.
        showAtLocation(
            (context as AppCompatActivity).window.decorView.rootView,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            SCREEN_PADDING + navigationHeight
        )
        // Dismissal is posted on the content view, so it fires dismissTime ms after show, which
        // defaults to 2000.
        contentView.postDelayed({ dismiss() }, dismissTime)
    }


    /**
     * Each setter returns the builder for chaining. Each call to build creates a new IconSnackbar,
     * so one builder can produce several popups.
     */
    class IconSnackbarBuilder(private val context: Context, private val text: String) {

        private var needTintIcon = true
        private var timeToClose: Long = 2000

        private var icon: Drawable? = null

        fun setNeedTintIcon(needTintIcon: Boolean) = apply {
            this.needTintIcon = needTintIcon
        }

        fun setIcon(icon: Drawable?) =
            apply {
                this.icon = icon
            }

        fun setTimeToClose(timeToClose: Long) =
            apply { this.timeToClose = timeToClose }

        fun build(): IconSnackbar {
            val iconSnackbar = IconSnackbar(context)

            iconSnackbar.titleText = text
            iconSnackbar.isNeedTintImage = needTintIcon
            iconSnackbar.iconDrawable = icon
            iconSnackbar.dismissTime = timeToClose

            return iconSnackbar.initialize()
        }

    }

}
