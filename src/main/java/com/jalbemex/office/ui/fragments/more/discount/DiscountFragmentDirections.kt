/*
 * Builds the navigation action from the discount list to the discount info screen. The companion
 * factory wraps a Discount in a private NavDirections. Its arguments getter stores the discount in
 * a new Bundle under the key "discount".
 */
package com.jalbemex.office.ui.fragments.more.discount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Discount
import java.io.Serializable

class DiscountFragmentDirections private constructor() {
  private data class ActionDiscountFragmentToDiscountInfoFragment(
    val discount: Discount,
  ) : NavDirections {
    override val actionId: Int = R.id.action_discountFragment_to_discountInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a Discount implementing both interfaces is stored as
        // Parcelable. If it implements neither, the exception is thrown when the arguments are
        // read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
          result.putParcelable("discount", this.discount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
          result.putSerializable("discount", this.discount as Serializable)
        } else {
          throw UnsupportedOperationException("${Discount::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionDiscountFragmentToDiscountInfoFragment(discount: Discount): NavDirections =
        ActionDiscountFragmentToDiscountInfoFragment(discount)
  }
}
