/*
 * Holds typed references to the views of the fragment_stop_control layout, whose root is a
 * MotionLayout, so callers reach its toolbar, tab bar, pager, buttons and year and day text views
 * without repeated lookups. Callers either use an inflate overload, which inflates the layout and
 * hands the new root to bind, or call bind on a view tree that already exists. bind resolves each
 * required child by id in a fixed order and calls the private constructor only after all of them
 * are found. Every public field is therefore set to a non-null view, and all fields are final, so
 * nothing here changes them afterwards.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.jalbemex.office.ui.views.ProgressButton;

public final class FragmentStopControlBinding implements ViewBinding {
    /**
     * The view given to bind, kept private and exposed only through getRoot; for this layout it is
     * the same object as motionLayout.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final LinearLayout actualFreezeDaysLayout;

    @NonNull
    public final TextView actualYearDaysTextView;

    @NonNull
    public final TextView actualYearView;

    @NonNull
    public final ProgressButton createResumeButton;

    @NonNull
    public final MaterialButton createStopButton;

    @NonNull
    public final DeltaToolbar deltaToolbar;

    @NonNull
    public final CardView freezeCard;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Not found by id: bind assigns the root itself here, so this field and getRoot() return the
     * same MotionLayout instance.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final LinearLayout nextFreezeDaysLayout;

    @NonNull
    public final TextView nextYearDaysTextView;

    @NonNull
    public final TextView nextYearView;

    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout stopLayout;

    @NonNull
    public final View tabIndicatorView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to build an instance; the arguments arrive in the order
     * bind resolved them and are stored without further checks.
     */
    private FragmentStopControlBinding(@NonNull MotionLayout rootView,
            @NonNull LinearLayout actualFreezeDaysLayout, @NonNull TextView actualYearDaysTextView,
            @NonNull TextView actualYearView, @NonNull ProgressButton createResumeButton,
            @NonNull MaterialButton createStopButton, @NonNull DeltaToolbar deltaToolbar,
            @NonNull CardView freezeCard, @NonNull ConstraintLayout layout,
            @NonNull MotionLayout motionLayout, @NonNull LinearLayout nextFreezeDaysLayout,
            @NonNull TextView nextYearDaysTextView, @NonNull TextView nextYearView,
            @NonNull View separator, @NonNull LinearLayout stopLayout, @NonNull View tabIndicatorView,
            @NonNull TabLayout tabLayout, @NonNull TextView textView17, @NonNull TextView textView18,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actualFreezeDaysLayout = actualFreezeDaysLayout;
        this.actualYearDaysTextView = actualYearDaysTextView;
        this.actualYearView = actualYearView;
        this.createResumeButton = createResumeButton;
        this.createStopButton = createStopButton;
        this.deltaToolbar = deltaToolbar;
        this.freezeCard = freezeCard;
        this.layout = layout;
        this.motionLayout = motionLayout;
        this.nextFreezeDaysLayout = nextFreezeDaysLayout;
        this.nextYearDaysTextView = nextYearDaysTextView;
        this.nextYearView = nextYearView;
        this.separator = separator;
        this.stopLayout = stopLayout;
        this.tabIndicatorView = tabIndicatorView;
        this.tabLayout = tabLayout;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the ViewBinding return type to MotionLayout, so callers get the typed root without
     * casting.
     */
    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent and
     * the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentStopControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStopControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built from it, but attachToRoot
        // stays false; with true, inflate would return the parent rather than the inflated root,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_stop_control, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStopControlBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw while id still holds
        // the id being searched; for example, if actualYearView is absent, the two earlier views
        // are found and the error names actualYearView.
        missingId: {
            id = R.id.actualFreezeDaysLayout;
            // findChildViewById returns null when nothing under the root has this id; its result
            // is cast to the declared type unchecked, so a view of another class under this id
            // fails with ClassCastException instead of the missing-view error.
            LinearLayout actualFreezeDaysLayout = ViewBindings.findChildViewById(rootView, id);
            if (actualFreezeDaysLayout == null) {
                break missingId;
            }

            // Lookups follow the constructor's parameter order; reordering them changes only which
            // missing view is reported first, not whether binding succeeds.
            id = R.id.actualYearDaysTextView;
            TextView actualYearDaysTextView = ViewBindings.findChildViewById(rootView, id);
            if (actualYearDaysTextView == null) {
                break missingId;
            }

            id = R.id.actualYearView;
            TextView actualYearView = ViewBindings.findChildViewById(rootView, id);
            if (actualYearView == null) {
                break missingId;
            }

            id = R.id.createResumeButton;
            ProgressButton createResumeButton = ViewBindings.findChildViewById(rootView, id);
            if (createResumeButton == null) {
                break missingId;
            }

            id = R.id.createStopButton;
            MaterialButton createStopButton = ViewBindings.findChildViewById(rootView, id);
            if (createStopButton == null) {
                break missingId;
            }

            id = R.id.deltaToolbar;
            DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
            if (deltaToolbar == null) {
                break missingId;
            }

            id = R.id.freezeCard;
            CardView freezeCard = ViewBindings.findChildViewById(rootView, id);
            if (freezeCard == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // The root is cast, not looked up, so this step cannot break out and leaves id
            // unchanged; a root that is not a MotionLayout throws ClassCastException here, before
            // the remaining lookups run.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = R.id.nextFreezeDaysLayout;
            LinearLayout nextFreezeDaysLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextFreezeDaysLayout == null) {
                break missingId;
            }

            id = R.id.nextYearDaysTextView;
            TextView nextYearDaysTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextYearDaysTextView == null) {
                break missingId;
            }

            id = R.id.nextYearView;
            TextView nextYearView = ViewBindings.findChildViewById(rootView, id);
            if (nextYearView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.stopLayout;
            LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopLayout == null) {
                break missingId;
            }

            id = R.id.tabIndicatorView;
            View tabIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicatorView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Last lookup: if it fails, every earlier view was found, and the message names
            // viewPager.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the rootView
            // field, so rootView and motionLayout end up as the same instance.
            return new FragmentStopControlBinding((MotionLayout) rootView, actualFreezeDaysLayout,
                    actualYearDaysTextView, actualYearView, createResumeButton, createStopButton,
                    deltaToolbar, freezeCard, layout, motionLayout, nextFreezeDaysLayout,
                    nextYearDaysTextView, nextYearView, separator, stopLayout, tabIndicatorView,
                    tabLayout, textView17, textView18, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
