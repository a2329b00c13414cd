/*
 * Builds the NavDirections for each navigation action that leaves the main fragment, ready to hand
 * to a NavController. Actions without arguments are plain ActionOnlyNavDirections. The four
 * actions with arguments are private data classes that pack their fields into a new Bundle under
 * fixed string keys each time arguments is read. Callers reach all of them only through the
 * companion factory functions, because the outer class has a private constructor and is never
 * instantiated.
 */
package com.jalbemex.office.ui.fragments.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.domain.model.Facility
import java.io.Serializable

class MainFragmentDirections private constructor() {
  private data class ActionMainFragmentToFacilityDialog(
    public val facility: Array<Facility>,
    public val rid: Int
  ) : NavDirections {
    /**
     * The receiving destination must read its values with the same key strings that the getter
     * writes.
     */
    public override val actionId: Int = R.id.action_mainFragment_to_facilityDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This compiles only because Facility is a Parcelable type, since putParcelableArray
        // accepts only arrays of Parcelable.
        result.putParcelableArray("facility", this.facility)
        result.putInt("rid", this.rid)
        return result
      }
  }

  private data class ActionMainFragmentToVideoMonitoringFragment(
    public val idCameras: IntArray?,
    public val camera: CameraPushAction?,
    public val currentId: Int = 0,
    public val openFromPush: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainFragment_to_videoMonitoringFragment

    /**
     * The casts below are guarded by runtime type checks, so the compiler's never-succeeds warning
     * is silenced rather than acted on.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null idCameras is still written under its key, as a null entry.
        result.putIntArray("idCameras", this.idCameras)
        result.putInt("currentId", this.currentId)
        // The Bundle method is chosen at runtime: Parcelable is checked first, then Serializable.
        // A null camera is still stored under "camera".
        if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
          result.putParcelable("camera", this.camera as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
          result.putSerializable("camera", this.camera as Serializable?)
        } else {
          // A Kotlin enum never reaches this branch, because enums are Serializable and are caught
          // by the second check.
          throw UnsupportedOperationException(CameraPushAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("openFromPush", this.openFromPush)
        return result
      }
  }

  private data class ActionMainFragmentToPaymentMethodDialog(
    public val agreementNumber: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainFragment_to_paymentMethodDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("agreementNumber", this.agreementNumber)
        return result
      }
  }

  private data class ActionMainFragmentToWebViewFragment(
    public val url: String,
    public val isToolbarVisible: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainFragment_to_webViewFragment

    /**
     * Both values are required and have no defaults, so every caller must state whether the
     * toolbar is shown.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("isToolbarVisible", this.isToolbarVisible)
        return result
      }
  }

  companion object {
    public fun actionMainFragentToCommandsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragent_to_commandsFragment)

    public fun actionMainFragmentToFacilityDialog(facility: Array<Facility>, rid: Int):
        NavDirections = ActionMainFragmentToFacilityDialog(facility, rid)

    public fun actionMainFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_settingsFragment)

    public fun actionMainFragmentToAlarmButtonDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_alarmButtonDialog)

    /**
     * The defaults mean that actionMainFragmentToVideoMonitoringFragment(ids, null) yields a
     * Bundle holding currentId 0 and openFromPush false.
     */
    public fun actionMainFragmentToVideoMonitoringFragment(
      idCameras: IntArray?,
      camera: CameraPushAction?,
      currentId: Int = 0,
      openFromPush: Boolean = false
    ): NavDirections = ActionMainFragmentToVideoMonitoringFragment(idCameras, camera, currentId,
        openFromPush)

    public fun actionMainFragmentToHistoryEventsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_historyEventsFragment)

    public fun actionMainFragmentToTrustPersonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_trustPersonFragment)

    public fun actionMainFragmentToPaymentMethodDialog(agreementNumber: String = ""): NavDirections
        = ActionMainFragmentToPaymentMethodDialog(agreementNumber)

    public fun actionMainFragmentToUserAgreementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_userAgreementFragment)

    public fun actionMainFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean):
        NavDirections = ActionMainFragmentToWebViewFragment(url, isToolbarVisible)

    public fun actionMainFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_self)

    public fun actionMainFragmentToKtsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_ktsFragment)

    public fun actionMainFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_profileFragment)
  }
}
