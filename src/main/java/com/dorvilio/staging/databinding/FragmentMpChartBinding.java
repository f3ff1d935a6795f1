/*
 * Binds the views of the fragment_mp_chart layout so callers reach the chart page's widgets
 * without id lookups. inflate builds the tree and calls bind. bind requires graphName, legend and
 * lineChart, checks them in that order, and throws with the first missing id before any binding is
 * built.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds one chart page: its name, the line chart and the legend button under a LinearLayout root.
 */
public final class FragmentMpChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView graphName;

  @NonNull
  public final Button legend;

  /**
   * LineChart comes from the MPAndroidChart library; the assignment in bind requires the lineChart
   * id to resolve to that class.
   */
  @NonNull
  public final LineChart lineChart;

  private FragmentMpChartBinding(@NonNull LinearLayout rootView, @NonNull TextView graphName,
      @NonNull Button legend, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.graphName = graphName;
    this.legend = legend;
    this.lineChart = lineChart;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the attach step below calls
    // parent.addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mp_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphName;
      TextView graphName = ViewBindings.findChildViewById(rootView, id);
      if (graphName == null) {
        break missingId;
      }

      id = R.id.legend;
      Button legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; by this point all three children have been
      // found.
      return new FragmentMpChartBinding((LinearLayout) rootView, graphName, legend, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
