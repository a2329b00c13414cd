/*
 * Holds the navigation arguments for the change-Wi-Fi screen: the network SSID, its protection
 * type, and a camera id that defaults to 0. The arguments can be converted to and from a Bundle or
 * a SavedStateHandle. Both formats use the same three keys, "idCamera", "ssid" and "protection",
 * so a round trip gives back an equal instance. Both readers require ssid and protection and throw
 * IllegalArgumentException when either is missing or null.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi.changeCameraWiFi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChangeCameraWiFiFragmentArgs(
  val ssid: String,
  val protection: String,
  val idCamera: Int = 0
) : NavArgs {
  /**
   * The keys written here match the ones fromBundle reads.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("idCamera", this.idCamera)
    result.putString("ssid", this.ssid)
    result.putString("protection", this.protection)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("idCamera", this.idCamera)
    result.set("ssid", this.ssid)
    result.set("protection", this.protection)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeCameraWiFiFragmentArgs {
      // The bundle's class loader is set before any value is read.
      bundle.classLoader = ChangeCameraWiFiFragmentArgs::class.java.classLoader
      val __idCamera : Int
      // An absent idCamera falls back to 0. getInt returns a primitive, so no null check is needed
      // here.
      if (bundle.containsKey("idCamera")) {
        __idCamera = bundle.getInt("idCamera")
      } else {
        __idCamera = 0
      }
      val __ssid : String?
      if (bundle.containsKey("ssid")) {
        __ssid = bundle.getString("ssid")
        if (__ssid == null) {
          throw IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue")
      }
      val __protection : String?
      if (bundle.containsKey("protection")) {
        __protection = bundle.getString("protection")
        if (__protection == null) {
          throw IllegalArgumentException("Argument \"protection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"protection\" is missing and does not have an android:defaultValue")
      }
      // The constructor order is ssid, protection, idCamera, which differs from the order the
      // values are read in.
      return ChangeCameraWiFiFragmentArgs(__ssid, __protection, __idCamera)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeCameraWiFiFragmentArgs {
      val __idCamera : Int?
      if (savedStateHandle.contains("idCamera")) {
        // A SavedStateHandle can store null under a key, so a present but null idCamera throws,
        // while an absent one still becomes 0.
        __idCamera = savedStateHandle["idCamera"]
        if (__idCamera == null) {
          throw IllegalArgumentException("Argument \"idCamera\" of type integer does not support null values")
        }
      } else {
        __idCamera = 0
      }
      val __ssid : String?
      if (savedStateHandle.contains("ssid")) {
        __ssid = savedStateHandle["ssid"]
        if (__ssid == null) {
          throw IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue")
      }
      val __protection : String?
      if (savedStateHandle.contains("protection")) {
        __protection = savedStateHandle["protection"]
        if (__protection == null) {
          throw IllegalArgumentException("Argument \"protection\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"protection\" is missing and does not have an android:defaultValue")
      }
      // For example, a handle holding only ssid "A" and protection "B" yields args("A", "B", 0).
      return ChangeCameraWiFiFragmentArgs(__ssid, __protection, __idCamera)
    }
  }
}
