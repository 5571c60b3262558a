/*
 * View model for the main user tab. It only passes the Application and a plain CydaTroModel to
 * BaseViewModel.
 */
package com.cydatro.module_user.mvvm.viewmodel;

import android.app.Application;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;

public class UserViewModel extends BaseViewModel<CydaTroModel> {
    public UserViewModel(Application application,  CydaTroModel mModel) {
        super(application, mModel);
    }


}
