/*
 * View binding that wraps an already created FrameLayout and returns it as the root; it holds no
 * child views.
 */
package app.helpers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameBinding(final FrameLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
