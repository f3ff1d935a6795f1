/*
 * Wraps the fragment_trial layout, a LinearLayout root holding an emptyText TextView and a
 * raw_data_list RecyclerView, in one holder with typed fields. Either inflate overload creates the
 * tree and hands it to bind. bind searches for the two children by ID and throws as soon as one of
 * them is absent. A holder is therefore only ever built with both children present.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class FragmentTrialBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView emptyText;
    public final RecyclerView rawDataList;

    private FragmentTrialBinding(LinearLayout root, TextView emptyText, RecyclerView rawDataList) {
        this.root = root;
        this.emptyText = emptyText;
        this.rawDataList = rawDataList;
    }

    public static FragmentTrialBinding bind(View view) {
        // Lookups run in a fixed order, emptyText first, and i is overwritten before each one. If
        // both children are absent, only emptyText is reported.
        int i = R.id.emptyText;
        TextView emptyText = ((TextView) ViewBindings.findChildViewById(view, i));
        if (emptyText != null) {
            i = R.id.raw_data_list;
            RecyclerView rawDataList = ((RecyclerView) ViewBindings.findChildViewById(view, i));
            if (rawDataList != null) {
                // Throws ClassCastException if the layout's root is not a LinearLayout.
                return new FragmentTrialBinding((LinearLayout) view, emptyText, rawDataList);
            }
        }
        // Here i names the lookup that failed, and getResourceName turns that integer into a
        // readable package:id/name string for the message.
        String missingId1 = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    public static FragmentTrialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root rather
        // than parent, and addView then attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
