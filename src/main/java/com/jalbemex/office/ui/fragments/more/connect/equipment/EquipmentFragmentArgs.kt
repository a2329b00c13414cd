/*
 * Holds the three arguments the equipment screen needs: an array of orders, a region and a
 * category string. It moves them to and from a Bundle and a SavedStateHandle under the keys
 * "listOrder", "region" and "category". toBundle pairs with fromBundle, and toSavedStateHandle
 * pairs with fromSavedStateHandle. Both readers throw IllegalArgumentException when a key is
 * absent or holds null, so a writer must store all three values. The region is stored as
 * Parcelable if its class implements it, otherwise as Serializable, and otherwise every method
 * throws UnsupportedOperationException.
 */
package com.jalbemex.office.ui.fragments.more.connect.equipment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.RegionsToConnect
import java.io.Serializable

/**
 * Because listOrder is an Array, the data-class equals and hashCode compare that array by
 * reference, so two instances whose arrays are distinct but hold equal orders are not equal.
 */
data class EquipmentFragmentArgs(
  val listOrder: Array<Order>,
  val region: RegionsToConnect,
  val category: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("listOrder", this.listOrder)
    // The check looks at the declared RegionsToConnect class, not at the instance, so the same
    // branch is taken on every call.
    if (Parcelable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
      result.putParcelable("region", this.region as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
      result.putSerializable("region", this.region as Serializable)
    } else {
      throw UnsupportedOperationException(RegionsToConnect::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("category", this.category)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("listOrder", this.listOrder)
    if (Parcelable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
      result.set("region", this.region as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
      result.set("region", this.region as Serializable)
    } else {
      throw UnsupportedOperationException(RegionsToConnect::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("category", this.category)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EquipmentFragmentArgs {
      // The class loader is set so the Order and region classes can be rebuilt when the bundle is
      // read.
      bundle.setClassLoader(EquipmentFragmentArgs::class.java.classLoader)
      val _listOrder : Array<Order>?
      if (bundle.containsKey("listOrder")) {
        // getParcelableArray returns an Array<Parcelable>, which cannot be cast to Array<Order> as
        // a whole, so each element is cast into a new array; an element that is not an Order
        // throws ClassCastException.
        val __listOrder = bundle.getParcelableArray("listOrder")
        _listOrder = if (__listOrder != null) {
          Array(__listOrder.size) { __listOrder[it] as Order }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"listOrder\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but null gets its own message, separate from the missing-key case
      // above.
      if (_listOrder == null) {
        throw IllegalArgumentException("Argument \"listOrder\" is marked as non-null but was passed a null value.")
      }
      val _region : RegionsToConnect?
      if (bundle.containsKey("region")) {
        if (Parcelable::class.java.isAssignableFrom(RegionsToConnect::class.java) ||
            Serializable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
          // Bundle.get returns whichever form toBundle stored, Parcelable or Serializable, so a
          // single cast covers both.
          _region = bundle.get("region") as RegionsToConnect?
        } else {
          throw UnsupportedOperationException(RegionsToConnect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_region == null) {
          throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      val _category : String?
      if (bundle.containsKey("category")) {
        _category = bundle.getString("category")
        if (_category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return EquipmentFragmentArgs(_listOrder, _region, _category)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EquipmentFragmentArgs {
      val _listOrder : Array<Order>?
      if (savedStateHandle.contains("listOrder")) {
        // The value is read back as Array<Parcelable> and copied element by element, in the same
        // way as in fromBundle.
        val __listOrder = savedStateHandle.get<Array<Parcelable>>("listOrder")
        _listOrder = if (__listOrder != null) {
          Array(__listOrder.size) { __listOrder[it] as Order }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"listOrder\" is missing and does not have an android:defaultValue")
      }
      if (_listOrder == null) {
        throw IllegalArgumentException("Argument \"listOrder\" is marked as non-null but was passed a null value")
      }
      val _region : RegionsToConnect?
      if (savedStateHandle.contains("region")) {
        if (Parcelable::class.java.isAssignableFrom(RegionsToConnect::class.java) ||
            Serializable::class.java.isAssignableFrom(RegionsToConnect::class.java)) {
          _region = savedStateHandle.get<RegionsToConnect>("region")
        } else {
          throw UnsupportedOperationException(RegionsToConnect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_region == null) {
          throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      val _category : String?
      if (savedStateHandle.contains("category")) {
        // The indexed get is inferred as String?, and a value of another type throws
        // ClassCastException here.
        _category = savedStateHandle["category"]
        if (_category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return EquipmentFragmentArgs(_listOrder, _region, _category)
    }
  }
}
