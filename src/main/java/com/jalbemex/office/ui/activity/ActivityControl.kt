/*
 * Declares the calls other code can make on the activity that implements it. It holds no state and
 * gives no behaviour, so every effect comes from the implementing class.
 */
package com.jalbemex.office.ui.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

interface ActivityControl {

    fun onMain()

    fun clear()

    fun closeOutOfInternet()

    /**
     * closeVideoFrag defaults to false, so callers that pass only an orientation get that value.
     */
    fun changeOrientation(newOrientation: Int, closeVideoFrag: Boolean = false)

    fun bottomBadge(count: Int)

    fun showLoading(isVisible: Boolean)

    fun sendAlarm()

    fun visibleBottomNavigation(isVisible: Boolean)

    fun updateCounterUnreadMessages()

    fun unauthorized()

    fun selectBottomTab(position: Int)

    fun changeColor(colors: Array<ColorDrawable>, isDarkMode: Boolean)

    /**
     * The return type is nullable, so callers must handle getting no action.
     */
    fun pushAction(): NavigateFromPushAction?

    fun setStartDestination(id: Int, bundle: Bundle? = null)

    fun showDemoDialog()

}
