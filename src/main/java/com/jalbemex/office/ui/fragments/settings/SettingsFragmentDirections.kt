/*
 * Builds the navigation directions for every action that leaves the settings screen. Each
 * companion factory returns either a private data class that carries typed arguments or an
 * ActionOnlyNavDirections that carries only an action id. The argument classes build a fresh
 * Bundle each time arguments is read, storing their fields under fixed string keys that the
 * destination must read back by the same names.
 */
package com.jalbemex.office.ui.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import java.io.Serializable

/**
 * The private constructor means the class is only used through its companion factories.
 */
class SettingsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal possibility values are equal.
   */
  private data class ActionSettingsFragmentToChangeCodeFragment(
    val possibility: ObjectCodeChangePossibility
  ) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_changeCodeFragment

    /**
     * The cast can't be proved by the compiler, but it only runs after the isAssignableFrom check
     * has confirmed the type.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored as
        // Parcelable; a type that implements neither fails only when arguments is read, not when
        // the directions are created.
        if (Parcelable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
          result.putParcelable("possibility", this.possibility as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
          result.putSerializable("possibility", this.possibility as Serializable)
        } else {
          throw UnsupportedOperationException(ObjectCodeChangePossibility::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSettingsFragmentToSecurityInterfaceFragment(
    val isDarkMode: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_securityInterfaceFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDarkMode", this.isDarkMode)
        return result
      }
  }

  /**
   * The null default lets the factory be called without an object id.
   */
  private data class ActionSettingsFragmentToStopControlFragment(
    val objectId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_stopControlFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null objectId is stored as a null value under the key rather than being left out.
        result.putString("objectId", this.objectId)
        return result
      }
  }

  private data class ActionSettingsFragmentToWebViewFragment(
    val url: String,
    val isToolbarVisible: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("isToolbarVisible", this.isToolbarVisible)
        return result
      }
  }

  companion object {
    fun actionSettingsFragmentToChangeCodeFragment(possibility: ObjectCodeChangePossibility):
        NavDirections = ActionSettingsFragmentToChangeCodeFragment(possibility)

    fun actionSettingsFragmentToSecurityInterfaceFragment(isDarkMode: Boolean): NavDirections =
        ActionSettingsFragmentToSecurityInterfaceFragment(isDarkMode)

    fun actionSettingsFragmentToStopControlFragment(objectId: String? = null): NavDirections =
        ActionSettingsFragmentToStopControlFragment(objectId)

    /**
     * Destinations reached through ActionOnlyNavDirections get an empty argument bundle.
     */
    fun actionSettingsFragmentToButtonsOnMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_buttonsOnMainFragment)

    fun actionSettingsFragmentToObjectAccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_objectAccessFragment)

    fun actionSettingsFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean):
        NavDirections = ActionSettingsFragmentToWebViewFragment(url, isToolbarVisible)

    fun actionSettingsFragmentToChangeFacilityNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeFacilityNameFragment)

    fun actionSettingsFragmentToChangeFacilityDoorPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeFacilityDoorPhoneFragment)
  }
}
