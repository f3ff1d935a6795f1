package com.dorvilio.staging.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * This is a LiveData that delivers each value set through setValue at most once, rather than replaying it
 * to observers on lifecycle restart.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    
    /**
     * This flag is true after setValue sets a value and cleared by the first delivery.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            // compareAndSet ensures only one wrapper consumes a value, so with several observers,
            // only one is notified.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}
