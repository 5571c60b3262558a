/*
 * ViewModel for the speed screen; it only passes the application and model to BaseViewModel.
 */
package com.cydatro.speed.mvvm.viewmodel;

import android.app.Application;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;

public class SpeedViewModel extends BaseViewModel<CydaTroModel> {

    public SpeedViewModel(Application application, CydaTroModel model) {
        super(application, model);
    }

}
