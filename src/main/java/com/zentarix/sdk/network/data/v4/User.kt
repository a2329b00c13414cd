/*
 * Holds a user account's state and derives do-not-disturb and event-clips flags from raw fields;
 * changes return copies through data-class copy rather than mutating.
 */
package com.zentarix.sdk.network.data.v4

import com.zentarix.sdk.network.data.v5.auth.LoginType
import java.util.Date

data class User(
  val login: String,
  val isActive: Boolean,
  val limit: Int,
  val option: String?,
  val billingVersion: Int,
  val showEventClipsSpecialOfferToUser: Boolean,
  val eventClipsMode: Boolean?,
  val accountType: String?,
  val isEventClipsFeatureAvailable: Boolean,
  val partnerId: String?,
  val registrationTime: Date?,
  val loginType: LoginType,
  val userBilling: Boolean?,
  val showEmailVerificationBanner: Boolean,
  private val dndUntilMillis: Long,
) {

  companion object {

    /**
     * Returns the prior value under the do-not-disturb key, or null if absent.
     */
    @JvmStatic
    fun addDndValueToMap(map: MutableMap<String, Boolean>, value: Boolean): Boolean? = map.put(dndKey, value)

    // Map key under which the do-not-disturb flag is stored
    private const val dndKey = "dnd"
  }

  /**
   * Negative means no end time, e.g. -1 stays enabled whatever the clock says.
   */
  val isDndEnabled: Boolean
    get() = dndUntilMillis < 0L || isTemporaryMuted

  /**
   * Reads the clock on every access, so one instance can stop being muted later.
   */
  val isTemporaryMuted: Boolean
    get() = dndUntilMillis > System.currentTimeMillis()

  val temporaryMutedUntil: Date
    get() = Date(dndUntilMillis)

  val isEventClipsEnabled: Boolean
    get() = isEventClipsFeatureAvailable && (eventClipsMode == true)

  fun changedEventClipsMode(value: Boolean): User = copy(eventClipsMode = value)

  fun changedShowEventClipsSpecialOfferToUser(value: Boolean): User {
    return copy(showEventClipsSpecialOfferToUser = value)
  }
}
