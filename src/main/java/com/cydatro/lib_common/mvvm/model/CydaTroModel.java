/*
 * Concrete model that only passes the Application up to BaseModel.
 */
package com.cydatro.lib_common.mvvm.model;

import android.app.Application;

public class CydaTroModel extends BaseModel {
    public CydaTroModel(Application application) {
        super(application);
    }
}
