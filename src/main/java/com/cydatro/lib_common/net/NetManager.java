/*
 * Builds one shared OkHttp and Retrofit client and hands out its API interfaces. init(cacheFile)
 * has to run before the first getInstance, because the constructor passes mCacheFile to RxCache's
 * disk persistence. Every request passes UrlInterceptor first: a request carrying the HOST header
 * with the value Local has that header stripped, and its host and port are swapped for the online
 * or offline host chosen by mNetStatus, which setNetStatus can change at any time.
 * HttpLoggingInterceptor then logs the headers. getHttpService creates the Retrofit proxy on first
 * use, and getCacheProvider returns the RxCache wrapper built in the constructor.
 */
package com.cydatro.lib_common.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.cydatro.lib_common.net.json.MyGsonConverterFactory;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager {

    private static final String TAG = "NetManager";
    /**
     * 单例
     */
    private volatile static NetManager instance;

    private HttpService mHttpService;
    private CacheProvider mCacheProvider;

    /**
     * 默认在线获取数据
     */
    private int mNetStatus = Constans.NET_ONLINE;

    /**
     * Built once in the constructor. Its base URL comes from the cydatro.net.baseUrl system
     * property, falling back to ONLINE_HOST1, it converts bodies with MyGsonConverterFactory, and
     * it returns RxJava2 Observables.
     */
    private Retrofit mRetrofit;


    /**
     * 磁盘缓存的路径
     */
    private static File mCacheFile;

    /**
     * 私有构造器
     */
    private NetManager() {

        // 初始化OkHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new UrlInterceptor())
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.HEADERS))//设置log打印级别，
                .proxy(Proxy.NO_PROXY);


        // 初始化retrofit
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("cydatro.net.baseUrl", Constans.ONLINE_HOST1))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .build();

        // 初始化 RxCache
        mCacheProvider = new RxCache.Builder()
                .persistence(mCacheFile, new GsonSpeaker(new GsonBuilder().serializeNulls().create()))//内存+磁盘缓存
                .using(CacheProvider.class);
    }

    /**
     * 需要在 Application 初始化
     *
     * @param cacheFile 磁盘缓存路径
     */
    public static void init(File cacheFile) {
        // Creates the directory when it is missing so RxCache has a place to persist entries;
        // cacheFile must not be null, since exists() is called on it.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // Only the value present when the constructor runs is used: calling init after the
        // singleton exists does not move the cache.
        mCacheFile = cacheFile;
    }

    /**
     * 单例
     */
    public static NetManager getInstance() {

        // Double-checked locking: the volatile instance plus the second null check inside the lock
        // keep concurrent first callers from building two clients.
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * 带缓存的Api
     */
    public CacheProvider getCacheProvider() {
        return mCacheProvider;
    }

    /**
     * 普通Api
     */
    public HttpService getHttpService() {

        // Created on the first call and reused on every later call.
        if (this.mHttpService == null) {
            this.mHttpService = mRetrofit.create(HttpService.class);
        }
        return mHttpService;
    }

    /**
     * 设置联网状态
     *
     * @param netStatus 0在线登录，1离线登录
     */
    public void setNetStatus(int netStatus) {

        Log.d(TAG, "setNetStatus() called with: netStatus = [" + netStatus + "]");
        // getBaseUrl reads this for each request, so the change takes effect from the next request
        // without rebuilding the client.
        mNetStatus = netStatus;
    }

    /**
     * 自定义拦截器
     */
    class UrlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            HttpUrl oldHttpUrl = request.url();
            Request.Builder builder = request.newBuilder();
            String headerValue = request.header(Constans.HOST_KEY);
            // Requests with no HOST header, or an empty one, go out untouched.
            if (TextUtils.isEmpty(headerValue)) {
                return chain.proceed(request);
            }
            /*删除原有配置中的值,就是namesAndValues集合里的值*/
            builder.removeHeader(Constans.HOST_KEY);

            /*重建新的HttpUrl，修改需要修改的url部分*/
            HttpUrl baseUrl = getBaseUrl(headerValue);
            // Unrecognised header values yield null here, and the original request is sent
            // unchanged.
            if (baseUrl == null) {
                return chain.proceed(request);
            }
            // Only host and port are replaced; scheme, path and query stay. For example, with
            // mNetStatus = 1, a Local request keeps its full path (base path plus phone/login) and
            // goes to the host and port parsed from the offline host.
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();

            /*重建这个request，通过builder.url(newFullUrl).build()；
             * 然后返回一个response至此结束修改*/
            Log.d(TAG, "Url重定向:" + newFullUrl.toString());
            return chain.proceed(builder.url(newFullUrl).build());
        }
    }

    /**
     * Maps a HOST header value to a target URL. Only Local is known, and the
     * cydatro.net.offlineHost or cydatro.net.onlineHost property overrides the Constans default
     * for the current status. A status other than 0 or 1, or a value that HttpUrl.parse rejects,
     * gives null.
     */
    private HttpUrl getBaseUrl(String host) {

        if (Constans.HOST1_VALUE.equals(host) && mNetStatus == Constans.NET_OFFLINE) {
            return HttpUrl.parse(System.getProperty("cydatro.net.offlineHost", Constans.OFFLINE_HOST1));
        } else if (Constans.HOST1_VALUE.equals(host) && mNetStatus == Constans.NET_ONLINE) {
            return HttpUrl.parse(System.getProperty("cydatro.net.onlineHost", Constans.ONLINE_HOST1));
        } else {
            return null;
        }
    }
}
