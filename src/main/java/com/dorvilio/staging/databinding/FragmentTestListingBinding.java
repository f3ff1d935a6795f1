/*
 * Holds the views of the fragment_test_listing layout: a ConstraintLayout root with an emptyText
 * TextView and an rvTests RecyclerView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID and constructs the holder only when every lookup
 * succeeds. Because every field is final and set once in the private constructor, a holder never
 * has a null child view.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class FragmentTestListingBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView emptyText;
    public final RecyclerView rvTests;

    private FragmentTestListingBinding(ConstraintLayout root, TextView emptyText, RecyclerView rvTests) {
        this.root = root;
        this.emptyText = emptyText;
        this.rvTests = rvTests;
    }

    public static FragmentTestListingBinding bind(View view) {
        // i holds the ID of the lookup in progress, so the failure path after the nested ifs can
        // report exactly which child was absent.
        int i = R.id.emptyText;
        TextView emptyText = ((TextView) ViewBindings.findChildViewById(view, i));
        if (emptyText != null) {
            i = R.id.rvTests;
            RecyclerView rvTests = ((RecyclerView) ViewBindings.findChildViewById(view, i));
            if (rvTests != null) {
                return new FragmentTestListingBinding((ConstraintLayout) view, emptyText, rvTests);
            }
        }
        // Reached only when a lookup returned null. For example, if rvTests is absent, i equals
        // R.id.rvTests and the message ends with that resource's full name, which ends in
        // id/rvTests.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentTestListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTestListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the new view layout parameters from
        // parent, yet still returns the layout's own root, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_test_listing, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
