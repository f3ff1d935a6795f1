/*
 * Builds one row view per adapter item into a single vertical LinearLayout made in onCreateView,
 * so every row exists at the same time. setAdapter replaces the adapter and rebuilds all rows.
 * Each row's click goes to select, which swaps the stored position and passes the new and old rows
 * to notifySelectionChanged, a hook that subclasses override.
 */
package com.dorvilio.dana.android.api.ui.widget.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.dorvilio.dana.android.api.ui.survey.question.StandardSurveyQuestion;

import kotlin.Unit;

/**
 * A list that inflates every row of its adapter at once into a vertical layout (no recycling), so it
 * can sit inside a scroll view. Tapping a row selects it and reports the new and the old row.
 */
public class HeavyWeightListViewFragment extends Fragment {
    protected StandardSurveyQuestion surveyQuestion;
    private ListAdapter adapter;
    private LinearLayout listLayout;
    /**
     * Position of the selected row, or -1 while no row has been tapped.
     */
    private int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listLayout = new LinearLayout(inflater.getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        return listLayout;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Works on the layout made in onCreateView, so setAdapter must be called after the view
        // exists.
        rebuildViews();
    }

    protected void rebuildViews() {
        listLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            // No convertView is passed, so the adapter builds a fresh row for each item.
            View row = adapter.getView(i, null, listLayout);
            row.setOnClickListener(v -> select(v, index));
            listLayout.addView(row);
        }
    }

    private void select(View view, int index) {
        int oldIndex = selectedIndex;
        // The old row is looked up by its position in the layout. With no earlier selection it is
        // null and oldIndex is -1.
        View oldView = (oldIndex >= 0) ? listLayout.getChildAt(oldIndex) : null;
        selectedIndex = index;
        notifySelectionChanged(view, index, oldView, oldIndex);
    }

    /**
     * Does nothing here. Tapping the row that is already selected passes the same index and the
     * same view as both new and old.
     */
    protected Unit notifySelectionChanged(View view, int index, View itemView, int oldIndex) {
        return Unit.INSTANCE;
    }
}
