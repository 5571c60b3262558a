package com.cydatro.lib_common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cydatro.lib_common.event.SingleLiveEvent;
import com.cydatro.lib_common.mvvm.model.BaseModel;

/**
 * Base of the view models: holds the model, and as an observer of its screen's lifecycle gets
 * onCleared on ON_DESTROY (through BaseViewModel_LifecycleAdapter).
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    protected M mModel;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        mModel = model;
    }

    /**
     * Returns the given event, or a new one when it is still null.
     */
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        // Callers must store the result back into their field, or every call makes a fresh event.
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    /**
     * This also runs when the ViewModelStore clears, so overrides may run twice and must tolerate
     * it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
