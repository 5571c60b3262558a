/*
 * Sends user feedback to the server. The request carries the app's package name, its version code
 * and the feedback text as three separate parameters of MyNetManager's service call. The resulting
 * Observable is passed through RxAdapter's exception transformer and then its schedulers
 * transformer, and is returned without being subscribed, so nothing is sent until the caller
 * subscribes.
 */
package com.cydatro.module_user.mvvm.model;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.cydatro.config.net.service.MyNetManager;
import com.cydatro.config.user.bean.FeedBackBean;
import com.cydatro.lib_common.mvvm.model.CydaTroModel;
import com.cydatro.lib_common.net.RxAdapter;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONStringer;

public class FeedBackModel extends CydaTroModel {
    public FeedBackModel(Application mApplication) {
        super(mApplication);
    }

    public Observable<FeedBackBean> postFeedBack(String content) {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object()
                    .key("package_name")
                    .value(mApplication.getPackageName())
                    .key("version_code")
                    .value(AppUtils.getAppVersionCode())
                    .key("feedback_content")
                    .value(content)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The package name and version code are read at call time, and the content is passed
        // through unchanged, so empty text is sent as is.
        return MyNetManager.getInstance().getMyService()
                .postFeedBack(mApplication.getPackageName(), AppUtils.getAppVersionCode(), content)
                .compose(RxAdapter.exceptionTransformer())
                .compose(RxAdapter.schedulersTransformer());
    }
}
