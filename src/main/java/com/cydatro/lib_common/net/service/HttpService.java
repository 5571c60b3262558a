/*
 * Declares the server endpoints as Retrofit POST calls, and each call returns an RxJava Observable
 * of its response bean. The login, anomaly list, anomaly report, handling and upload-history calls
 * each send one request bean as the request body. That bean is serialized by the converter of the
 * Retrofit instance that creates this interface. The file upload instead sends a multipart request
 * built from a list of parts. All paths are relative, so they resolve against that Retrofit
 * instance's base URL.
 */
package com.cydatro.lib_common.net.service;

import com.cydatro.lib_common.bean.AnomalyBean;
import com.cydatro.lib_common.bean.AnomalyReqBean;
import com.cydatro.lib_common.bean.BaseInfoBean;
import com.cydatro.lib_common.bean.CommitDealBean;
import com.cydatro.lib_common.bean.DealReqBean;
import com.cydatro.lib_common.bean.FileBean;
import com.cydatro.lib_common.bean.LoginReqBean;
import com.cydatro.lib_common.bean.RecordHistoryBean;
import com.cydatro.lib_common.bean.RecordHistoryReqBean;
import com.cydatro.lib_common.bean.UploadBean;
import com.cydatro.lib_common.bean.UploadReqBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpService {
    //登录
    @POST("phone/login?")
    Observable<BaseInfoBean> getBaseInfo(@Body LoginReqBean reqBean);

    //获取异常列表
    @POST("phone/exlist?")
    Observable<AnomalyBean> getAnomalyList(@Body AnomalyReqBean reqBean);

    //上传异常
    @POST("phone/exreport?")
    Observable<UploadBean> postAnomaly(@Body UploadReqBean reqBean);

    //处理
    @POST("phone/exhandle?")
    Observable<CommitDealBean> commitDeal(@Body DealReqBean reqBean);

    //获取上传记录
    @POST("phone/exlistlog?")
    Observable<RecordHistoryBean> getHistoryList(@Body RecordHistoryReqBean reqBean);

    //上传文件
    @POST("File/uploadFile?")
    @Multipart
    Observable<FileBean> postFiles(@Part List<MultipartBody.Part> files);

}
