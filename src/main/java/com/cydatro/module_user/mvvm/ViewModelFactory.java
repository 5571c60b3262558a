/*
 * Builds this module's view models and hands each one its Application and a new model of the
 * matching type. It is a lazily created singleton shared by the three user fragments. The
 * Application is captured from the first getInstance call, and destroyInstance clears it so that
 * the next call builds a new factory. Any class it doesn't recognise is rejected with an
 * exception.
 */
package com.cydatro.module_user.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.module_user.mvvm.model.AboutMeModel;
import com.cydatro.module_user.mvvm.model.FeedBackModel;
import com.cydatro.module_user.mvvm.viewmodel.AboutMeViewModel;
import com.cydatro.module_user.mvvm.viewmodel.FeedBackViewModel;
import com.cydatro.module_user.mvvm.viewmodel.UserViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;
    private final Application mApplication;

    /**
     * Later calls ignore their argument and return the existing instance.
     */
    public static ViewModelFactory getInstance(Application application) {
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

    public static void destroyInstance() {
        // After this, the next getInstance call creates a new factory with whatever Application it
        // is given.
        INSTANCE = null;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches when a supertype of the view model is requested. Each call
        // builds a new model instance, and models are not shared between view models.
        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(mApplication, new CydaTroModel(mApplication));
        } else if (modelClass.isAssignableFrom(FeedBackViewModel.class)) {
            return (T) new FeedBackViewModel(mApplication, new FeedBackModel(mApplication));
        } else if (modelClass.isAssignableFrom(AboutMeViewModel.class)) {
            return (T) new AboutMeViewModel(mApplication, new AboutMeModel(mApplication));
        }
        // Asking for any other class fails at once instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
