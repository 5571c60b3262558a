/*
 * Lazily builds one Retrofit client for the feedback server and hands out its MyService proxy. The
 * base URL is read from a system property once, when the first instance is created, and falls back
 * to a local default when the property is unset.
 */
package com.cydatro.config.net.service;

import com.cydatro.lib_common.net.json.MyGsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Client of the feedback server, whose base URL is the setting cydatro.feedback.baseUrl.
 */
public class MyNetManager {

    /**
     * volatile, so the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static MyNetManager instance;

    private final MyService mMyService;

    private MyNetManager() {
        mMyService = new Retrofit.Builder()
                .baseUrl(System.getProperty("cydatro.feedback.baseUrl", "http://127.0.0.1:18083/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .build()
                .create(MyService.class);
    }

    public static MyNetManager getInstance() {
        if (instance == null) {
            synchronized (MyNetManager.class) {
                // The second check stops two threads that both saw null from building two clients.
                if (instance == null) {
                    instance = new MyNetManager();
                }
            }
        }
        return instance;
    }

    public MyService getMyService() {
        return mMyService;
    }
}
