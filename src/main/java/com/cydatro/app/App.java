package com.cydatro.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.cydatro.lib_common.net.NetManager;

import java.io.File;

/**
 * Sets up, before any screen uses them, the router, utilcode, the shared toast view read by
 * ToastUtil and the network client's cache folder.
 */
public class App extends Application {

    /**
     * Runs once per process, before any activity. The network cache sits in the "net" folder of
     * the app cache dir, which the system may clear.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        Utils.init(this);
        ToastUtils.init(this, com.cydatro.lib_common.R.layout.common_layout_toast);
        NetManager.init(new File(getCacheDir(), "net"));
    }
}
