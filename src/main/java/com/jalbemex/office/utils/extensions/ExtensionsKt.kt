/*
 * Extension helpers that default nullable values, convert sizes using the system display density,
 * branch on booleans or null, read per-agreement strings, parse decimal text and pass a result
 * back through navigation. The two navigation helpers work as a pair: the earlier screen observes
 * a key on its own entry, and the later screen writes that key to the previous entry and pops.
 */
package com.jalbemex.office.utils.extensions

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.utils.DirectionX
import com.jalbemex.office.utils.DirectionY

fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Float?.orZero(): Float = this ?: 0F
fun Double?.orZero(): Double = this ?: 0.0

fun Boolean?.orFalse(): Boolean = this ?: false
fun Boolean?.orTrue(): Boolean = this ?: true

/**
 * Truncates toward zero: 3 at density 2.75 gives 8.25, so 8.
 */
fun Int.getDp(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.getDpf(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

fun Float.getDp(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Float.getDpf(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

fun Float.getSpf(): Float {
    return this * Resources.getSystem().displayMetrics.scaledDensity
}

fun Boolean.action(isTrue: () -> Unit, isFalse: () -> Unit) {
    if (this)
        isTrue.invoke()
    else if (!this)
        isFalse.invoke()
}

fun Boolean.isTrue(isTrue: (Boolean) -> Unit) {
    if (this)
        isTrue.invoke(this)
}

fun Boolean.isFalse(isFalse: (Boolean) -> Unit) {
    if (!this)
        isFalse.invoke(this)
}

fun <T> T.actionNull(isNotNull: (T) -> Unit, isNull: () -> Unit) {
    if (this == null)
        isNull.invoke()
    else
        isNotNull.invoke(this)
}

fun <T> T.isNull(isNull: () -> Unit) {
    if (this == null)
        isNull.invoke()
}

/**
 * A null receiver, null map or missing key all end in orEmpty.
 */
fun Balance?.getBalance(agreementNumber: String?): String {
    return this?.detailed?.get(agreementNumber).orEmpty()
}

fun SubscriberFee?.getFee(agreementNumber: String?): String {
    return this?.detailed?.get(agreementNumber).orEmpty()
}

/**
 * Strips all whitespace and turns each run of commas into one dot, so "1 234,50" gives 1234.5;
 * null or unparsable text gives 0.0.
 */
fun String?.getDouble(): Double = this?.replace("\\s".toRegex(), "")
    ?.replace("[,]+".toRegex(), ".")?.toDoubleOrNull().orZero()

fun <T> NavController.getArgsPopBackStack(
    key: String,
    lifecycle: LifecycleOwner,
    action: (T) -> Unit
) {
    // Fires when a later screen stores a value under this key on this entry, only while the
    // lifecycle is active.
    currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<T>(key)
        ?.observe(
            lifecycle,
        ) {
            action.invoke(it)
        }
}

fun <T> NavController.saveArgsAndPopBackStack(
    key: String,
    data: T?
) {
    // Stored before popping so the value is in place when that screen resumes; with no previous
    // entry nothing is stored, but the pop still runs.
    previousBackStackEntry
        ?.savedStateHandle
        ?.set(key, data)
    popBackStack()
}

/**
 * A value equal to the pivot gives BOTTOM, and in the X version LEFT.
 */
fun Float.getDirectionY(pivot: Float = 0f) = if (this > pivot) DirectionY.TOP else DirectionY.BOTTOM

fun Float.getDirectionX(pivot: Float = 0f) = if (this > pivot) DirectionX.RIGHT else DirectionX.LEFT

fun Any.logE(message: String?) {
}

/**
 * With min 0 and max 10, the value 5 gives 5/10*100 = 50, then 1-50 = -49, flipped to 49, then
 * clamped to the two bounds.
 */
fun Float.normalize(min: Float, max: Float, minNormalize: Float, maxNormalize: Float): Float {
    val normalize: Float = (1 - (this - min) / (max - min) * 100) * -1
    return if (normalize < minNormalize) {
        minNormalize
    } else {
        if (normalize > maxNormalize) maxNormalize else normalize
    }
}
