/*
 * View model for the about screen. It only passes the Application and AboutMeModel to
 * BaseViewModel.
 */
package com.cydatro.module_user.mvvm.viewmodel;

import android.app.Application;

import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;
import com.cydatro.module_user.mvvm.model.AboutMeModel;

public class AboutMeViewModel extends BaseViewModel<AboutMeModel> {
    public AboutMeViewModel(Application application, AboutMeModel mModel) {
        super(application, mModel);
    }
}
