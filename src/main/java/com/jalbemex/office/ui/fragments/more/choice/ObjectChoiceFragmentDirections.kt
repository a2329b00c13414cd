/*
 * Builds the navigation directions that leave the object choice screen. Each companion factory
 * wraps its arguments in a private data class implementing NavDirections, and that class pairs a
 * fixed action id with a Bundle of those arguments. The Bundle keys match the parameter names.
 */
package com.jalbemex.office.ui.fragments.more.choice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.ObjectChoice
import java.io.Serializable

class ObjectChoiceFragmentDirections private constructor() {

    companion object {

        fun actionObjectChoiceFragmentToOrderFragment(rid: Int): NavDirections =
            ActionObjectChoiceFragmentToOrderFragment(rid)

        fun actionObjectChoiceFragmentToChoiceDialog(
            list: Array<ObjectChoice>,
            extChoice: ObjectChoice?,
            isContract: Boolean,
            title: String
        ): NavDirections =
            ActionObjectChoiceFragmentToChoiceDialog(list, extChoice, isContract, title)
    }

    private data class ActionObjectChoiceFragmentToOrderFragment(val rid: Int) : NavDirections {

        override val actionId: Int = R.id.action_objectChoiceFragment_to_orderFragment

        override val arguments: Bundle
            get() = Bundle().also {
                it.putInt("rid", this.rid)
            }
    }

    private data class ActionObjectChoiceFragmentToChoiceDialog(
        val list: Array<ObjectChoice>,
        val extChoice: ObjectChoice?,
        val isContract: Boolean,
        val title: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_objectChoiceFragment_to_choiceDialog

        /**
         * This is a getter, so each read builds a new Bundle from the current fields.
         */
        override val arguments: Bundle
            get() = Bundle().also {
                it.putParcelableArray("list", this.list)
                // The branch is chosen by testing the ObjectChoice class, not the value, so a null
                // extChoice still takes the matching branch and is stored as null under its key.
                if (Parcelable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
                    it.putParcelable("extChoice", this.extChoice as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
                    it.putSerializable("extChoice", this.extChoice as Serializable?)
                } else {
                    // This is reached only when ObjectChoice is neither Parcelable nor
                    // Serializable, and then every read of arguments throws.
                    throw UnsupportedOperationException(
                        ObjectChoice::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The flag and the title are always written, whichever branch handled extChoice.
                it.putBoolean("isContract", this.isContract)
                it.putString("title", this.title)
            }
    }
}
