/*
 * Connects the feedback fragment to FeedBackModel. postFeedBack subscribes to the network call and
 * pushes each result into a SingleLiveEvent that the fragment observes. On an error it shows a
 * toast and publishes nothing.
 */
package com.cydatro.module_user.mvvm.viewmodel;

import android.app.Application;

import com.cydatro.config.user.bean.FeedBackBean;
import com.cydatro.lib_common.event.SingleLiveEvent;
import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;
import com.cydatro.lib_common.util.ToastUtil;
import com.cydatro.module_user.mvvm.model.FeedBackModel;

public class FeedBackViewModel extends BaseViewModel<FeedBackModel> {
    public FeedBackViewModel(Application application, FeedBackModel mModel) {
        super(application, mModel);
    }

    /**
     * Filled in lazily by getFeedBackBean, so always read it through that getter and not through
     * the field.
     */
    private SingleLiveEvent<FeedBackBean> feedBackBean;

    public void postFeedBack(String content) {
        mModel.postFeedBack(content)
                .subscribe(feedBackBean -> {
                            // The value is set through the getter, so the event exists even if the
                            // fragment has not observed it yet.
                            getFeedBackBean().setValue(feedBackBean);
                        },
                        throwable -> {
                            ToastUtil.showToast("请求失败");
                        });
    }

    public SingleLiveEvent<FeedBackBean> getFeedBackBean() {
        // The result of createLiveData is stored back into the field, and later calls pass that
        // stored instance in again.
        return feedBackBean = createLiveData(feedBackBean);
    }
}
