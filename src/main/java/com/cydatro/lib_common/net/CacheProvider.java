/*
 * RxCache interface: getBaseInfo wraps a source Observable and serves its cached result for two
 * minutes.
 */
package com.cydatro.lib_common.net;

import com.cydatro.lib_common.bean.BaseInfoBean;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface CacheProvider {


    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<BaseInfoBean> getBaseInfo(Observable<BaseInfoBean> baseInfo);
}
