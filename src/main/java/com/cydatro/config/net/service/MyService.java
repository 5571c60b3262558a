package com.cydatro.config.net.service;

import com.cydatro.config.user.bean.FeedBackBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Feedback server endpoints, relative to MyNetManager's base URL.
 */
public interface MyService {

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<FeedBackBean> postFeedBack(@Field("package_name") String packageName,
                                          @Field("version_code") int versionCode,
                                          @Field("feedback_content") String content);
}
