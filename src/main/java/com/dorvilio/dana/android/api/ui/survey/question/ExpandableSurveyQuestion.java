/*
 * A survey question whose choices appear as an expandable list built from an int[][]: element 0 of
 * each row is a group's label resource and the remaining elements are its child choices.
 * createFragment hands this question to a new fragment, which builds an ESQExpandableListAdapter
 * over the choices. Tapping a child stores its value as selectedValue and enables Next on the
 * activity. The fragment's scroll listener also asks the activity to show or hide its more hint
 * while the list does not fit.
 */
package com.dorvilio.dana.android.api.ui.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;

import java.util.List;

public class ExpandableSurveyQuestion extends SurveyQuestion {
    /**
     * Row {A, B, C} is a group labelled A with two children, B and C; the child index used by the
     * list is one less than the array index.
     */
    private final int[][] choices;
    /**
     * -1 until a child is picked; getType reports this value.
     */
    private int selectedValue = -1;
    private SurveyTestActivity activity;

    public ExpandableSurveyQuestion(SurveyTestActivity activity,int questionNumber,
                                    int pageNumber,
                                    int sortOrder, int[][] choices,
                                    QuestionSkipHelper skipHelper, List rules) {
        super(questionNumber,pageNumber,sortOrder,skipHelper,rules);
        this.choices = choices;
        this.activity = activity;
    }
    public static class ExpandableSurveyQuestionFragment extends Fragment {
        private ExpandableSurveyQuestion question;

        public void setQuestion(ExpandableSurveyQuestion question) {
            this.question = question;
        }

        /**
         * Checks the tapped row's flat position, which shows under single-choice mode, then passes
         * the group and child indices to the question; returning false leaves the click
         * unconsumed.
         */
        private boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                  int childPosition, long id) {
            final int pos = parent.getPositionForView(v);

            parent.setItemChecked(pos,true);
            question.onChoiceSelected(groupPosition,childPosition);
            return false;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.s, container, false);

            return root;
        }

        @Override
        public void onViewCreated(View view,
                                  Bundle savedInstanceState) {
            super.onViewCreated(view,savedInstanceState);
            ExpandableListView listView = (ExpandableListView)view.findViewById(R.id.C);

            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                return onChildClick(parent,v,groupPosition,childPosition,id);
            });
            listView.setGroupIndicator(null);
            // The adapter is built here from the question that createFragment sets; it is null when
            // the system recreates the fragment.
            if (question == null) return;
            // The adapter reads the same choices array the question holds, so the values it shows
            // and the values onChoiceSelected stores match.
            listView.setAdapter(new ESQExpandableListAdapter(question,requireContext(),question.choices));
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // first, last and count hold the visible range recorded the first time the list
                // was found not to fit.
                boolean isFirstScroll = true;
                int first = -1;
                int last = -1;
                int count = -1;

                // shows the "more" hint while the list does not fit and has not been scrolled
                public void updateScrollState() {
                    ExpandableListView listView = (ExpandableListView)requireView().findViewById(R.id.C);

                    int f = listView.getFirstVisiblePosition();
                    int l = listView.getLastVisiblePosition();
                    int c = listView.getAdapter().getCount();
                    boolean isMore;

                    // A last visible position of -1 means no rows are laid out yet.
                    if( l == -1 ) {
                        return;
                    }
                    // With 12 rows and rows 0 to 7 visible, 7 + 1 != 12, so the list does not fit.
                    isMore = f != 0 || l + 1 != c;

                    if( !isMore ) {
                        return;
                    } else if( isFirstScroll ) {
                        first = f;
                        last = l;
                        count = c;
                        question.activity.setMoreVisible(true);
                        isFirstScroll = false;
                    }
                    // The hint stays while the visible range equals the recorded one. Any change
                    // hides it and clears first to -1, and since the range is never recorded
                    // again, later checks keep hiding it.
                    if( first == f && last == l && count == c ) {
                        question.activity.setMoreVisible(true);
                    } else {
                        first = -1;
                        question.activity.setMoreVisible(false);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    updateScrollState();
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    updateScrollState();
                }
            });
        }
    }

    /**
     * Maps each row of choices to a group and each later element to a child, offset by one to skip
     * the label.
     */
    private static class ESQExpandableListAdapter extends BaseExpandableListAdapter {
        private final ExpandableSurveyQuestion question;
        private final Context context;
        private final int[][] choices;

        public ESQExpandableListAdapter(ExpandableSurveyQuestion question, Context context,
                int[][] choices) {
            super();
            this.question = question;
            this.context = context;
            this.choices = choices;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return choices[groupPosition][childPosition + 1];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are the choice values themselves, which is what hasStableIds returning true
            // relies on.
            return (long)choices[groupPosition][childPosition + 1];
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View child;

            if (convertView != null) {
                child = convertView;
            } else {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                child = inflater.inflate(R.layout.t, parent, false);
            }
            TextView tv = (TextView) child.findViewById(R.id.D0);

            tv.setText(choices[groupPosition][childPosition + 1]);
            // Highlights the child whose value equals the question's current selection, so the
            // chosen row keeps its background when views are recycled.
            if( question.getType() == choices[groupPosition][childPosition + 1] ) {
                child.setBackgroundResource(R.drawable.I);
            } else {
                child.setBackgroundResource(R.drawable.H);
            }
            return child;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Element 0 is the label, so a row holding only a label has zero children.
            return choices[groupPosition].length - 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return choices[groupPosition][0];
        }

        @Override
        public int getGroupCount() {
            return choices.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // A group position past the end returns -1 rather than indexing out of range.
            if( groupPosition >= choices.length ) {
                return -1;
            }
            return (long)choices[groupPosition][0];
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            View group;

            if (convertView != null) {
                group = convertView;
            } else {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                group = inflater.inflate(R.layout.u, parent, false);
            }
            TextView tv = (TextView) group.findViewById(R.id.D0);
            ImageView iv = (ImageView) group.findViewById(R.id.P);

            tv.setText(choices[groupPosition][0]);
            // An expanded group gets image i and background l; a collapsed one gets image j and
            // setBackgroundResource(0) clears its background.
            if( isExpanded ) {
                iv.setImageResource(R.drawable.i);
                group.setBackgroundResource(R.drawable.l);
            } else {
                iv.setImageResource(R.drawable.j);
                group.setBackgroundResource(0);
            }
            return group;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Each call makes a new fragment bound to this question, and startTrial calls it once per
     * showing.
     */
    @Override
    public Fragment createFragment() {
        ExpandableSurveyQuestionFragment fragment = new ExpandableSurveyQuestionFragment();

        fragment.setQuestion(this);

        return fragment;
    }
    @Override
    public int getType() {
        return selectedValue;
    }

    @Override
    public void setActivity(SurveyTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen child's value and enables Next; when the activity has no Next button, this
     * advances to the next question at once.
     */
    protected void onChoiceSelected(int groupPosition, int childPosition) {
        selectedValue = choices[groupPosition][childPosition + 1];
        activity.setNextEnabled(true);
    }
}
