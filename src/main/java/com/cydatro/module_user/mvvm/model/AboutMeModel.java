/*
 * Model for the about screen, with no behaviour beyond CydaTroModel.
 */
package com.cydatro.module_user.mvvm.model;

import android.app.Application;

import com.cydatro.lib_common.mvvm.model.CydaTroModel;

public class AboutMeModel extends CydaTroModel {
    public AboutMeModel(Application mApplication) {
        super(mApplication);
    }
}
