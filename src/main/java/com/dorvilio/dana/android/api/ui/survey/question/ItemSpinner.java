/*
 * A compound view with decrement and increment controls around a value label, whose text comes
 * from an ItemSpinnerModel set through setModel. Pressing a control steps the model once and then,
 * while it is held, repeatRunnable keeps stepping with a delay that starts at 250 ms and shrinks
 * by 10 ms per step down to 130 ms; release or cancel stops it. The horizontal attribute chooses
 * between two layouts at construction. setModel must be called before any touch or label update,
 * since both use the model.
 */
package com.dorvilio.dana.android.api.ui.survey.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvilio.dana.android.api.R;

import java.io.Serializable;

public class ItemSpinner extends LinearLayout {

    private ItemSpinnerModel model = null;
    private TextView valueView = null;

    private final int initialDelay = 250;
    private int currentDelay = 250;
    private boolean horizontal;


    // repeats the step while a button is held, speeding up down to a 130 ms interval
    private final Runnable repeatRunnable = new Runnable() {

        @Override
        public void run() {
            if (isIncrementing) {
                increment();
            } else {
                decrement();
            }
            // From 250 ms the delay drops 240, 230 and onward, reaching 130 ms after 12 repeats
            // and then staying there.
            currentDelay -= 10;
            if (currentDelay < 130) {
                currentDelay = 130;
            }
            handler.postDelayed(repeatRunnable,currentDelay);
        }
    };

    private final Handler handler = new Handler();
    private boolean isIncrementing = true;

    @SuppressLint("Instantiatable")
    public ItemSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int count = attrs.getAttributeCount();
        // The attribute is first read with an empty namespace. The loop then lets an attribute
        // named horizontal, in any letter case and namespace, override it; initView runs after
        // because the layout depends on it.
        horizontal = attrs.getAttributeBooleanValue("","horizontal",false);
        for (int i = 0; i < count; ++i) {
            if (attrs.getAttributeName(i).equalsIgnoreCase("horizontal")) {
                horizontal = attrs.getAttributeBooleanValue(i, false);
            }
        }
        initView();
    }

    private void increment() {
        model.increment();
        updateLabel();
    }

    private void decrement() {
        model.decrement();
        updateLabel();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if( horizontal ) {
            inflater.inflate(R.layout.F, this, true);
        } else {
            inflater.inflate(R.layout.E, this, true);
        }
        findViewById(R.id.r).setOnTouchListener((v, event) -> onTouchInternal(v, event));
        findViewById(R.id.s).setOnTouchListener((v, event) -> onTouchInternal(v, event));
        valueView = (TextView) findViewById(R.id.E);
    }

    private boolean onTouchInternal(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Control s increments and the other control, r, decrements; isIncrementing tells the
            // repeat which way to step.
            if (v.getId() == R.id.s) {
                isIncrementing = true;
                increment();
            } else {
                isIncrementing = false;
                decrement();
            }
            currentDelay = initialDelay;
            // The first repeat comes after the full initial delay, and currentDelay is reset so
            // each new press starts slow again.
            handler.postDelayed(repeatRunnable,initialDelay);
        } else if(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // cancel the auto increment runnable
            handler.removeCallbacks(repeatRunnable);
        }
        // Returning false leaves the touch unconsumed, so the control's own touch handling still
        // runs.
        return false;
    }

    public void updateLabel() {
        String v = model.getLabel(getContext());

        valueView.setText(v);
    }

    public void setModel(ItemSpinnerModel model) {
        this.model = model;
        updateLabel();
    }

    /**
     * Serializable, so a model can be put in a Bundle or intent extra.
     */
    public interface ItemSpinnerModel extends Serializable {
        int getCurrentValue();
        String getLabel(Context context);
        void increment();
        void decrement();
    }
}
