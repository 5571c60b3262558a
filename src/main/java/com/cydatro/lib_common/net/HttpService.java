/*
 * Declares the Retrofit endpoints of the app server. Each method POSTs a request bean as the body
 * to a Constans path, which Retrofit resolves against the client's base URL. It returns a cold
 * RxJava Observable that emits the parsed response bean, so nothing is sent until it is
 * subscribed. postFiles instead sends a multipart body with one part per list entry.
 */
package com.cydatro.lib_common.net;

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

/**
 * Obtain it through NetManager.getHttpService, which binds it to the client with the
 * host-rewriting and logging interceptors.
 */
public interface HttpService {


    /**
     * 获取基础信息
     */
    @POST(Constans.BASE_INFO)
    Observable<BaseInfoBean> getBaseInfo(@Body LoginReqBean requestBaseInfoDTO);

    /**
     * 获取异常列表
     */
    @POST(Constans.ANOMALY_LIST)
    Observable<AnomalyBean> getAnomalyList(@Body AnomalyReqBean anomalyReq);

    /**
     * 获取操作历史记录
     */
    @POST(Constans.HISTORY_LIST)
    Observable<RecordHistoryBean> getHistoryList(@Body RecordHistoryReqBean historyReq);

    /**
     * 提交处理结果
     */
    @POST(Constans.COMMIT_DEAL)
    Observable<CommitDealBean> commitDeal(@Body DealReqBean dealReq);

    /**
     * 异常上报
     */
    @POST(Constans.POST_ANOMALY)
    Observable<UploadBean> postAnomaly(@Body UploadReqBean uploadReq);

    /**
     * 上传文件
     */
    @Multipart
    @POST(Constans.POST_FILES)
    Observable<FileBean> postFiles(@Part List<MultipartBody.Part> files);
}
