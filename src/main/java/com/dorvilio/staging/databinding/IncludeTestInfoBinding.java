/*
 * Collects the thirty child views of an included test-information block into one holder, so
 * callers reach switches, radio buttons, visibility groups and TextViews as typed fields instead
 * of calling findViewById. Instances come only from bind, which receives an already inflated view.
 * bind looks up every child by ID in a fixed order and calls the private constructor only when all
 * thirty lookups succeed. If any lookup fails it throws at once, naming the first missing ID, so a
 * partly bound holder never exists. getRoot returns the very view that was passed to bind.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

/**
 * Instances are immutable: every field is final and assigned once in the constructor, which only
 * bind calls after checking that none of its thirty child arguments is null.
 */
public final class IncludeTestInfoBinding implements ViewBinding {
    /**
     * Kept as a plain View, and bind never casts it, so the enclosing view of the block may be of
     * any View class.
     */
    private final View root;
    /**
     * Both archiveSwitch and hideAssessmentSwitch are declared as SwitchCompat. The layout must
     * use that class or a subclass under their IDs, or the cast in bind throws ClassCastException.
     */
    public final SwitchCompat archiveSwitch;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references. One
     * call therefore shows or hides a whole set of fields, and the layout's
     * constraint_referenced_ids decide which fields those are.
     */
    public final Group cogFieldHolder;
    /**
     * Found by ID among the root's descendants, so it is a ConstraintLayout of its own. It is not
     * the root returned by getRoot, which may be any View.
     */
    public final ConstraintLayout container;
    /**
     * Another visibility Group, toggled as a unit in the same way as cogFieldHolder. Changing
     * which views it covers means editing the layout, not this class.
     */
    public final Group csGroup;
    public final TextView csRecall;
    public final TextView csSimultaneous;
    /**
     * expandedFieldGroup and gngGroup are also Groups. Setting a Group's visibility changes the
     * views it references, not the Group's own drawing, because a Group draws nothing itself.
     */
    public final Group expandedFieldGroup;
    public final Group gngGroup;
    /**
     * gngPercent and gngPercentLabel are separate TextView fields, so text or visibility can be
     * changed on one without touching the other. The same holds for the other value/label pairs
     * below.
     */
    public final TextView gngPercent;
    public final TextView gngPercentLabel;
    public final SwitchCompat hideAssessmentSwitch;
    public final TextView interTrial;
    public final TextView interTrialLabel;
    public final TextView itiRecall;
    public final TextView itiRecallLabel;
    public final TextView maxStimulus;
    public final TextView maxStimulusLabel;
    public final TextView maxStimulusRecall;
    public final TextView maxStimulusRecallLabel;
    public final TextView practiceLabel;
    public final TextView practiceTrials;
    /**
     * The radio group and its two buttons are three independent fields. bind only checks that each
     * ID exists somewhere under the root, not how the views are nested.
     */
    public final RadioGroup radioGroupInfo;
    public final RadioButton radioOverview;
    public final RadioButton radioParams;
    public final TextView testExplanation;
    /**
     * Declared as ImageView. Any view with ID text_info that is not an ImageView or a subclass
     * makes the cast in bind throw ClassCastException.
     */
    public final ImageView textInfo;
    public final TextView trialLabel;
    public final TextView trialRecall;
    public final TextView trialRecallLabel;
    public final TextView trials;

    /**
     * Takes the root followed by the thirty children in field declaration order. It is private, so
     * every instance has passed through bind's null checks.
     */
    private IncludeTestInfoBinding(View root, SwitchCompat archiveSwitch, Group cogFieldHolder, ConstraintLayout container, Group csGroup, TextView csRecall, TextView csSimultaneous, Group expandedFieldGroup, Group gngGroup, TextView gngPercent, TextView gngPercentLabel, SwitchCompat hideAssessmentSwitch, TextView interTrial, TextView interTrialLabel, TextView itiRecall, TextView itiRecallLabel, TextView maxStimulus, TextView maxStimulusLabel, TextView maxStimulusRecall, TextView maxStimulusRecallLabel, TextView practiceLabel, TextView practiceTrials, RadioGroup radioGroupInfo, RadioButton radioOverview, RadioButton radioParams, TextView testExplanation, ImageView textInfo, TextView trialLabel, TextView trialRecall, TextView trialRecallLabel, TextView trials) {
        this.root = root;
        this.archiveSwitch = archiveSwitch;
        this.cogFieldHolder = cogFieldHolder;
        this.container = container;
        this.csGroup = csGroup;
        this.csRecall = csRecall;
        this.csSimultaneous = csSimultaneous;
        this.expandedFieldGroup = expandedFieldGroup;
        this.gngGroup = gngGroup;
        this.gngPercent = gngPercent;
        this.gngPercentLabel = gngPercentLabel;
        this.hideAssessmentSwitch = hideAssessmentSwitch;
        this.interTrial = interTrial;
        this.interTrialLabel = interTrialLabel;
        this.itiRecall = itiRecall;
        this.itiRecallLabel = itiRecallLabel;
        this.maxStimulus = maxStimulus;
        this.maxStimulusLabel = maxStimulusLabel;
        this.maxStimulusRecall = maxStimulusRecall;
        this.maxStimulusRecallLabel = maxStimulusRecallLabel;
        this.practiceLabel = practiceLabel;
        this.practiceTrials = practiceTrials;
        this.radioGroupInfo = radioGroupInfo;
        this.radioOverview = radioOverview;
        this.radioParams = radioParams;
        this.testExplanation = testExplanation;
        this.textInfo = textInfo;
        this.trialLabel = trialLabel;
        this.trialRecall = trialRecall;
        this.trialRecallLabel = trialRecallLabel;
        this.trials = trials;
    }

    /**
     * Precondition: view is the inflated root of the block. Each ID is searched among its
     * descendants with ViewBindings.findChildViewById, which returns null when no view carries
     * that ID.
     */
    public static IncludeTestInfoBinding bind(View view) {
        // i always holds the ID of the lookup in progress. When a null check fails, control drops
        // out of all the nested ifs with i unchanged, and the code after them reports that ID.
        int i = R.id.archiveSwitch;
        // Each cast is checked at run time. A view found under this ID that is not a SwitchCompat
        // throws ClassCastException instead of the missing-view NullPointerException.
        SwitchCompat archiveSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
        if (archiveSwitch != null) {
            // The order of these lookups decides which ID is reported when several are absent.
            // With both cog_field_holder and trials missing, the chain stops at cog_field_holder
            // and trials is never searched.
            i = R.id.cog_field_holder;
            Group cogFieldHolder = (Group) ViewBindings.findChildViewById(view, i);
            if (cogFieldHolder != null) {
                i = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (container != null) {
                    // The four Group lookups are interleaved with TextView lookups rather than
                    // done together, so their position in the chain follows the field order, not
                    // their type.
                    i = R.id.cs_group;
                    Group csGroup = (Group) ViewBindings.findChildViewById(view, i);
                    if (csGroup != null) {
                        i = R.id.csRecall;
                        TextView csRecall = (TextView) ViewBindings.findChildViewById(view, i);
                        if (csRecall != null) {
                            // csSimultaneous is checked only after csRecall succeeds. A layout
                            // missing both reports csRecall, because the check for csSimultaneous
                            // is never reached.
                            i = R.id.csSimultaneous;
                            TextView csSimultaneous = (TextView) ViewBindings.findChildViewById(view, i);
                            if (csSimultaneous != null) {
                                i = R.id.expanded_field_group;
                                Group expandedFieldGroup = (Group) ViewBindings.findChildViewById(view, i);
                                if (expandedFieldGroup != null) {
                                    i = R.id.gng_group;
                                    Group gngGroup = (Group) ViewBindings.findChildViewById(view, i);
                                    if (gngGroup != null) {
                                        i = R.id.gngPercent;
                                        TextView gngPercent = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (gngPercent != null) {
                                            i = R.id.gngPercentLabel;
                                            TextView gngPercentLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (gngPercentLabel != null) {
                                                // The second switch goes through the same cast as
                                                // archiveSwitch. A layout that swaps it for a plain
                                                // Switch fails here.
                                                i = R.id.hideAssessmentSwitch;
                                                SwitchCompat hideAssessmentSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                                if (hideAssessmentSwitch != null) {
                                                    i = R.id.interTrial;
                                                    TextView interTrial = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (interTrial != null) {
                                                        i = R.id.interTrialLabel;
                                                        TextView interTrialLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (interTrialLabel != null) {
                                                            i = R.id.itiRecall;
                                                            TextView itiRecall = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (itiRecall != null) {
                                                                i = R.id.itiRecallLabel;
                                                                TextView itiRecallLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (itiRecallLabel != null) {
                                                                    // maxStimulus, maxStimulusLabel, maxStimulusRecall
                                                                    // and maxStimulusRecallLabel are four separate
                                                                    // required lookups. Each must exist in the layout
                                                                    // even if a caller hides it later, or bind throws.
                                                                    i = R.id.maxStimulus;
                                                                    TextView maxStimulus = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (maxStimulus != null) {
                                                                        i = R.id.maxStimulusLabel;
                                                                        TextView maxStimulusLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (maxStimulusLabel != null) {
                                                                            i = R.id.maxStimulusRecall;
                                                                            TextView maxStimulusRecall = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (maxStimulusRecall != null) {
                                                                                i = R.id.maxStimulusRecallLabel;
                                                                                TextView maxStimulusRecallLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (maxStimulusRecallLabel != null) {
                                                                                    i = R.id.practiceLabel;
                                                                                    TextView practiceLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (practiceLabel != null) {
                                                                                        i = R.id.practiceTrials;
                                                                                        TextView practiceTrials = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (practiceTrials != null) {
                                                                                            // The radio group and each of its buttons are
                                                                                            // required separately. A missing radio_params ID
                                                                                            // fails bind even when radio_group_info is present.
                                                                                            i = R.id.radio_group_info;
                                                                                            RadioGroup radioGroupInfo = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                                                                            if (radioGroupInfo != null) {
                                                                                                i = R.id.radio_overview;
                                                                                                RadioButton radioOverview = (RadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                if (radioOverview != null) {
                                                                                                    i = R.id.radio_params;
                                                                                                    RadioButton radioParams = (RadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                    if (radioParams != null) {
                                                                                                        i = R.id.test_explanation;
                                                                                                        TextView testExplanation = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (testExplanation != null) {
                                                                                                            // text_info is cast to ImageView here. Replacing it
                                                                                                            // in the layout with another view class would
                                                                                                            // compile but throw at bind time.
                                                                                                            i = R.id.text_info;
                                                                                                            ImageView textInfo = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textInfo != null) {
                                                                                                                i = R.id.trialLabel;
                                                                                                                TextView trialLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (trialLabel != null) {
                                                                                                                    i = R.id.trialRecall;
                                                                                                                    TextView trialRecall = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (trialRecall != null) {
                                                                                                                        i = R.id.trialRecallLabel;
                                                                                                                        TextView trialRecallLabel = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (trialRecallLabel != null) {
                                                                                                                            // trials is the thirtieth and last lookup. Only when
                                                                                                                            // it is also non-null does control reach the
                                                                                                                            // constructor.
                                                                                                                            i = R.id.trials;
                                                                                                                            TextView trials = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (trials != null) {
                                                                                                                                // Arguments are passed in the constructor's
                                                                                                                                // parameter order. Swapping two of the same type,
                                                                                                                                // such as two TextViews, would still compile but
                                                                                                                                // would wire the wrong views to the fields.
                                                                                                                                return new IncludeTestInfoBinding(view, archiveSwitch, cogFieldHolder, container, csGroup, csRecall, csSimultaneous, expandedFieldGroup, gngGroup, gngPercent, gngPercentLabel, hideAssessmentSwitch, interTrial, interTrialLabel, itiRecall, itiRecallLabel, maxStimulus, maxStimulusLabel, maxStimulusRecall, maxStimulusRecallLabel, practiceLabel, practiceTrials, radioGroupInfo, radioOverview, radioParams, testExplanation, textInfo, trialLabel, trialRecall, trialRecallLabel, trials);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, since the innermost branch returns. getResourceName
        // turns the numeric ID into its full name, so that, for example, a missing trialRecall
        // yields a message ending in id/trialRecall.
        String missingId = view.getResources().getResourceName(i);
        // This is an unchecked exception, so callers need no try block. A layout that lacks any of
        // the thirty views fails at bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
