/*
 * View binding over a ConstraintLayout root that holds one AppCompatTextView label. getRoot
 * returns the root the caller passed in; nothing here inflates or looks up views.
 */
package app.helpers;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    public final AppCompatTextView label;

    public final ConstraintLayout root;

    public ConstraintBinding(
            final ConstraintLayout root,
            final AppCompatTextView label
    ) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
