package com.jalbemex.office.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.jalbemex.office.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The main screen's jobs B1-B5 and B21-B23, each driven from the start (sign-in, PIN) against the backend stand-in. */
class MainJobsTest : MainScreenHarness() {

    @Test
    fun b1_dashboardShowsTheFacility() {
        createPin()
        waitFor("the facility's name in the toolbar") { view<TextView>(R.id.title).text == "Home" }
        waitFor("its status") { view<TextView>(R.id.facilityStatusView).text == string(R.string.main_disarmed) }
        // The widgets come after the facility, once its balance and contacts are counted.
        waitFor("the alarm button's widget") { string(R.string.main_alarm_button) in shownTexts(screen().requireView()) }
        assertTrue(backend.log.any { it.startsWith("GET lk2.service.example/api/object/1001/ 200") })
    }

    @Test
    fun b2_switchFacility() {
        createPin()
        waitFor("the facility's name") { view<TextView>(R.id.title).text == "Home" }
        click(R.id.facilityLayout)
        waitFor("the facilities") { shownDialogView()?.let { "Shop" in shownTexts(it) } == true }
        row(shownDialogView()!!.requireViewById(R.id.facilityList), "Shop").performClick()
        waitFor("the other facility") { view<TextView>(R.id.title).text == "Shop" }
        assertEquals(string(R.string.main_on_guard), view<TextView>(R.id.facilityStatusView).text)
        assertTrue(backend.log.any { it.startsWith("GET lk2.service.example/api/object/1002/ 200") })
    }

    @Test
    fun b3_armTheWholeFacility() {
        createPin()
        waitFor("the disarmed facility") { view<TextView>(R.id.facilityStatusView).text == string(R.string.main_disarmed) }
        click(R.id.cardLockOn)
        waitFor("the armed facility") { view<TextView>(R.id.facilityStatusView).text == string(R.string.main_on_guard) }
        assertTrue(backend.facilities[1001]!!.areas.all { it.status == "closed" })
    }

    @Test
    fun b4_armOneZone() {
        createPin()
        armFirstZone()
        val row = view<RecyclerView>(R.id.zoneList).getChildAt(0)!!
        assertEquals(string(R.string.main_on_guard), row.requireViewById<TextView>(R.id.subTextZoneView).text)
        assertEquals(string(R.string.main_partially_on_guard), view<TextView>(R.id.facilityStatusView).text)
        assertEquals(listOf("closed", "opened"), backend.facilities[1001]!!.areas.map { it.status })
    }

    @Test
    fun b5_facilityPhotoFromTheGalleryThenDeleted() {
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        createPin()
        waitFor("the facility") { view<TextView>(R.id.title).text == "Home" }
        val placeholder = view<ImageView>(R.id.facilityImage).drawable
        click(R.id.takePhotoButton)
        // The gallery is another app: its answer is the result intent it would send, with a picture of this phone.
        val picture = File(context.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        chooseItem(1)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the photo kept") { stored("1001_PHOTO_FACILITY") != null }
        val copy = File(stored("1001_PHOTO_FACILITY")!!)
        assertTrue(copy.exists())
        assertFalse(view<ImageView>(R.id.facilityImage).drawable === placeholder)
        click(R.id.takePhotoButton)
        chooseItem(2)
        waitFor("the photo deleted") { stored("1001_PHOTO_FACILITY") == null && !copy.exists() }
    }

    @Test
    fun b21_acceptTheTermsOfUse() {
        backend.accounts[Backend.USER_EMAIL]!!.termsOfUse = false
        // The viewer decodes the PDF with native code that a JVM cannot load; that decoding (an AsyncTask) is held, as
        // while a phone still decodes, since its failure here would reset the viewer's listeners.
        ShadowPausedAsyncTask.overrideExecutor {}
        createPin(landing = R.id.userAgreementFragment)
        waitFor("the terms fetched") { backend.log.contains("GET portal.example/static/docs/private-policy.pdf 200") }
        // The PDF is drawn by native code that a JVM cannot load, so the scroll to its end is reported as the viewer
        // reports it when the user has scrolled there. Loading the document replaces the viewer's listeners: each look
        // reads the current ones.
        val pdf = view<View>(R.id.agreementWebView)
        val callbacks = { pdf.javaClass.getDeclaredField("callbacks").apply { isAccessible = true }.get(pdf) }
        waitFor("the viewer's listeners") { callbacks().let { it.javaClass.getDeclaredField("onPageScrollListener").apply { isAccessible = true }.get(it) } != null }
        callbacks().let { it.javaClass.getMethod("callOnPageScroll", Int::class.java, Float::class.java).invoke(it, 0, 1f) }
        click(R.id.acceptButton)
        waitForScreen(R.id.mainFragment)
        assertTrue(backend.accounts[Backend.USER_EMAIL]!!.termsOfUse)
    }

    @Test
    fun b22_promptToAddAPhoneOpensTheProfile() {
        backend.accounts[Backend.USER_EMAIL]!!.phone = ""
        createPin()
        waitFor("the prompt") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.openProfile) != null } == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.openProfile).performClick()
        waitForScreen(R.id.profileFragment)
    }

    @Test
    fun b23_negativeBalanceLeadsToPayment() {
        backend.balances["A-1001"] = "-250.00"
        createPin()
        waitFor("the warning") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.payButton) != null } == true }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).any { "-250.00" in it })
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.payButton).performClick()
        waitFor("the payment methods") { screenName() == "paymentMethodDialog" }
    }

    /** Picks item [index] of the list dialog on screen. */
    private fun chooseItem(index: Int) {
        waitFor("the photo menu") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.getChildAt(index), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Helpers for the main screen's tests. */
abstract class MainScreenHarness : StartHarness() {

    protected fun string(id: Int) = context.getString(id)

    /** Every text shown under [root]. */
    protected fun shownTexts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> root.children.filter { it.isShown }.flatMap { shownTexts(it) }.toList()
        else -> emptyList()
    }

    /** The row of [list] that shows [text]. */
    protected fun row(list: RecyclerView, text: String): View = list.children.first { text in shownTexts(it) }

    /** The view of the dialog fragment shown last, wherever it was shown. */
    protected fun shownDialogView(): View? {
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
            .lastOrNull { it.dialog?.isShowing == true }?.view
    }

    /** Scrolls Main (its nestedScrollView), as the user does, until [target] is wholly on screen, and checks that it is. */
    protected fun scrollTo(target: View) {
        val scroll = view<NestedScrollView>(R.id.nestedScrollView)
        val place = Rect(0, 0, target.width, target.height).also { scroll.offsetDescendantRectToMyCoords(target, it) }
        scroll.scrollTo(0, place.top - scroll.height / 3)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = Rect()
        val screen = Rect().also { scroll.getGlobalVisibleRect(it) }
        assertTrue("${context.resources.getResourceEntryName(target.id)} is on screen",
            target.isShown && target.getGlobalVisibleRect(shown) && screen.contains(shown) && shown.height() == target.height)
    }

    /** Taps the main screen's widget titled [title]. */
    protected fun tapWidget(title: Int) {
        waitFor("the widget ${string(title)}") { string(title) in shownTexts(view(R.id.controlsList)) }
        row(view(R.id.controlsList), string(title)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the zones and taps the first one ("Flat"), which arms it; the stand-in's answer shows as information. */
    protected fun armFirstZone() {
        waitFor("the zones") { view<RecyclerView>(R.id.zoneList).adapter!!.itemCount > 0 }
        if (!view<View>(R.id.zoneList).isShown) {
            scrollTo(view(R.id.zonesLayout))
            click(R.id.zonesLayout)
        }
        waitFor("the zone rows") { view<RecyclerView>(R.id.zoneList).childCount > 0 }
        val zone = view<RecyclerView>(R.id.zoneList).getChildAt(0)!!.requireViewById<View>(R.id.zoneLayout)
        scrollTo(zone)
        zone.performClick()
        waitFor("the answer") { dialog() != null }
        assertEquals("OK", dialogText())
        confirmDialog()
    }
}
