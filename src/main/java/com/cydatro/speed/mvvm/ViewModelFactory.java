/*
 * Creates this module's view models from one shared Application, through a single lazily built
 * factory instance.
 */
package com.cydatro.speed.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.speed.mvvm.viewmodel.SpeedViewModel;

/**
 * Process-wide factory for this module's view models.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;
    private final Application mApplication;

    /**
     * The first Application passed is kept; the arguments of later calls are ignored.
     */
    public static ViewModelFactory getInstance(Application application) {
        // Double-checked locking: the volatile field makes a fully built factory visible to
        // threads that skip the lock.
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches SpeedViewModel and any of its supertypes, so asking for ViewModel.class also
        // yields a SpeedViewModel; each call builds a fresh CydaTroModel.
        if (modelClass.isAssignableFrom(SpeedViewModel.class)) {
            return (T) new SpeedViewModel(mApplication, new CydaTroModel(mApplication));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
