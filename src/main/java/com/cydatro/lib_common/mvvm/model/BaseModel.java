package com.cydatro.lib_common.mvvm.model;

import android.app.Application;

/**
 * Base of the models: holds the Application for their requests.
 */
public class BaseModel {
    /**
     * The Application rather than an activity, so a model holds no screen however long it lives.
     */
    protected Application mApplication;

    public BaseModel(Application application) {
        mApplication = application;
    }
}
