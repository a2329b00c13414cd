/*
 * Builds the navigation action from the trust-person screen to the person-action screen, packing a
 * title, an optional person and a priority size into a Bundle. The outer class and the action
 * class cannot be constructed from outside, so the companion factory is the only way to get the
 * action.
 */
package com.jalbemex.office.ui.fragments.main.persons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.TrustPerson
import java.io.Serializable

class TrustPersonFragmentDirections private constructor() {
    private data class ActionTrustPersonFragmentToActionWithPersonFragment(
        val title: String,
        val person: TrustPerson?,
        val prioritySize: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_trustPersonFragment_to_actionWithPersonFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                // The person's storage depends on what TrustPerson implements: Parcelable is tried
                // first, then Serializable. If it implements neither, reading arguments throws. A
                // null person is still written under the person key.
                if (Parcelable::class.java.isAssignableFrom(TrustPerson::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TrustPerson::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                } else {
                    throw UnsupportedOperationException(TrustPerson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("prioritySize", this.prioritySize)
                return result
            }
    }

    companion object {
        fun actionTrustPersonFragmentToActionWithPersonFragment(title: String, person: TrustPerson?, prioritySize: Int): NavDirections = ActionTrustPersonFragmentToActionWithPersonFragment(title, person, prioritySize)
    }
}
