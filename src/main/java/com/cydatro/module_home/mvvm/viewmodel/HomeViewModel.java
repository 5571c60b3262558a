package com.cydatro.module_home.mvvm.viewmodel;

import android.app.Application;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;

/**
 * Adds nothing to the base class; the home host needs no data of its own.
 */
public class HomeViewModel extends BaseViewModel<CydaTroModel> {
    /**
     * ViewModelFactory builds each instance with a new CydaTroModel.
     */
    public HomeViewModel(Application application, CydaTroModel mModel) {
        super(application, mModel);
    }
}
