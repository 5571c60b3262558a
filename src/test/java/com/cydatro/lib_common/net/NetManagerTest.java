/*
 * Tests the shared NetManager against local MockWebServer instances. It covers the JSON and
 * multipart bodies its HttpService sends, how its OkHttp client redirects requests marked HOST
 * Local by network status, strict JSON parsing, error-to-message mapping delivered on the main
 * thread, and the login cache. NetManager is a singleton, so each test relies on the fixed ports
 * and on tearDown restoring the online status.
 */
package com.cydatro.lib_common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydatro.lib_common.bean.AnomalyReqBean;
import com.cydatro.lib_common.bean.DealReqBean;
import com.cydatro.lib_common.bean.LoginReqBean;
import com.cydatro.lib_common.bean.RecordHistoryReqBean;
import com.cydatro.lib_common.bean.UploadReqBean;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
    private final MockWebServer server = new MockWebServer();
    private HttpService http;

    @Before
    public void setUp() throws IOException {
        // Fixed loopback port 18084: the tests expect NetManager's service to send its requests to
        // this address.
        server.start(InetAddress.getByName("127.0.0.1"), 18084);
        http = NetManager.getInstance().getHttpService();
    }

    @After
    public void tearDown() throws IOException {
        // Restores the online status, which hostLocalFollowsNetStatus changes on the shared
        // singleton.
        NetManager.getInstance().setNetStatus(Constans.NET_ONLINE);
        server.shutdown();
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private RecordedRequest sent(String path, String body) throws InterruptedException {
        // Waits up to 5 s for the next recorded request; reading the body consumes it.
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, r.getPath());
        if (body != null) {
            assertEquals(body, r.getBody().readUtf8());
        }
        return r;
    }

    @Test
    public void sixCallsSendBodiesAndParseAnswers() throws Exception {
        LoginReqBean login = new LoginReqBean();
        login.account = "zhang";
        login.password = "pw";
        answer("{\"response_json\":{\"userid\":\"7\"}}");
        assertEquals("7", http.getBaseInfo(login).blockingFirst().response_json.userid);
        // Login sends the bean as UTF-8 JSON; the expected path keeps the trailing question mark.
        assertEquals("application/json; charset=UTF-8", sent("/phone/login?", "{\"account\":\"zhang\",\"password\":\"pw\"}").getHeader("Content-Type"));

        answer("{\"response_json\":{\"exceptionList\":[{\"tei_id\":3,\"tei_exception_message\":\"断网\"}]}}");
        assertEquals("断网", http.getAnomalyList(new AnomalyReqBean()).blockingFirst().response_json.exceptionList.get(0).tei_exception_message);
        // An empty request bean serialises to {}, so null fields are left out.
        sent("/phone/exlist?", "{}");

        answer("{\"response_json\":{\"exceptionLogList\":[{\"teli_id\":4}]}}");
        assertEquals(4, (int) http.getHistoryList(new RecordHistoryReqBean()).blockingFirst().response_json.exceptionLogList.get(0).teli_id);
        sent("/phone/exlistlog?", "{}");

        DealReqBean deal = new DealReqBean();
        deal.tei_id = 3;
        deal.tei_handle_message = "已处理";
        answer("{\"response_json\":{\"notify\":1}}");
        assertEquals(1, (int) http.commitDeal(deal).blockingFirst().response_json.notify);
        sent("/phone/exhandle?", "{\"tei_id\":3,\"tei_handle_message\":\"已处理\"}");

        UploadReqBean upload = new UploadReqBean();
        upload.tei_exception_message = "断网";
        answer("{\"code\":\"0000\",\"response_json\":{}}");
        // code is read from the top level of the answer.
        assertEquals("0000", http.postAnomaly(upload).blockingFirst().code);
        sent("/phone/exreport?", "{\"tei_exception_message\":\"断网\"}");

        answer("{\"response_json\":{\"file_address_list\":[{\"file_address\":\"/f/a.png\"}]}}");
        // One multipart file part; the checks below look for its file name and bytes in the raw
        // body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.get("image/png"), "PNGDATA"));
        assertEquals("/f/a.png", http.postFiles(Arrays.asList(part)).blockingFirst()
                .response_json.file_address_list.get(0).file_address);
        RecordedRequest files = sent("/File/uploadFile?", null);
        assertTrue(files.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = files.getBody().readUtf8();
        assertTrue(body, body.contains("filename=\"a.png\"") && body.contains("PNGDATA"));
    }

    @Test
    public void hostLocalFollowsNetStatus() throws Exception {
        MockWebServer offline = new MockWebServer();
        offline.start(InetAddress.getByName("127.0.0.1"), 18085);
        // The Retrofit's call factory is NetManager's own client, so raw requests go through the
        // same interceptors as the service calls.
        Field f = NetManager.class.getDeclaredField("mRetrofit");
        f.setAccessible(true);
        Call.Factory client = ((Retrofit) f.get(NetManager.getInstance())).callFactory();
        try {
            answer("{}");
            // While online, a request marked HOST Local and aimed at the offline server reaches
            // the main server, whose address then appears in the Host header.
            client.newCall(new Request.Builder().url(offline.url("/a")).header("HOST", "Local").build()).execute().close();
            assertEquals("127.0.0.1:18084", sent("/a", null).getHeader("Host"));

            NetManager.getInstance().setNetStatus(Constans.NET_OFFLINE);
            offline.enqueue(new MockResponse());
            // Offline, the same marker sends a request aimed at the main server to the one on
            // 18085.
            client.newCall(new Request.Builder().url(server.url("/b")).header("HOST", "Local").build()).execute().close();
            assertEquals("/b", offline.takeRequest(5, TimeUnit.SECONDS).getPath());

            answer("{}");
            // Without the marker nothing is redirected, so the offline server's count stays at 1.
            client.newCall(new Request.Builder().url(server.url("/c")).build()).execute().close();
            sent("/c", null);
            assertEquals(1, offline.getRequestCount());
        } finally {
            offline.shutdown();
        }
    }

    @Test
    public void trailingContentAfterJsonFails() {
        // Trailing whitespace is accepted, but a second JSON value after the first fails the call
        // with an IOException and no value.
        answer("{\"code\":\"0000\"}\n");
        assertEquals("0000", http.getBaseInfo(new LoginReqBean()).blockingFirst().code);
        answer("{\"code\":\"0000\"} {\"code\":\"0001\"}");
        http.getBaseInfo(new LoginReqBean()).test().assertNoValues().assertError(IOException.class);
    }

    @Test
    public void errorsBecomeConverterMessagesOnMainThread() throws InterruptedException {
        // Each status maps to the text at the same index plus a colon and the code, e.g. 404 gives
        // 资源不存在:404.
        int[] codes = {401, 403, 404, 408, 500, 503, 502};
        String[] texts = {"操作未授权", "请求被拒绝", "资源不存在", "服务器执行超时", "服务器内部错误", "服务器不可用", "无网络"};
        for (int i = 0; i < codes.length; i++) {
            for (int n = codes[i] == 408 ? 2 : 1; n > 0; n--) { // OkHttp retries a 408 once
                server.enqueue(new MockResponse().setResponseCode(codes[i]));
            }
            assertEquals(texts[i] + ":" + codes[i], errorOnMain(http.getBaseInfo(new LoginReqBean())));
        }
        // A body that is not JSON gives the parse error text, without a code.
        answer("not json");
        assertEquals("解析错误", errorOnMain(http.getBaseInfo(new LoginReqBean())));

        Throwable[] errors = {new JsonParseException("x"), new ConnectException(), new SSLException("x"),
                new SocketTimeoutException(), new UnknownHostException(), new ClassCastException(),
                new CompositeException(new IOException()), new IllegalStateException()};
        String[] messages = {"解析错误", "连接失败，请检查网络", "证书验证失败", "连接超时", "主机地址未知",
                "类型转换异常", "复合异常", "未知异常"};
        for (int i = 0; i < errors.length; i++) {
            // Exceptions passed straight to the transformer map by type, each to the text at its
            // index.
            Observable.error(errors[i]).compose(RxAdapter.exceptionTransformer()).test().assertErrorMessage(messages[i]);
        }
    }

    /** Error message of a call composed as the models do, delivered on the main thread. */
    private static String errorOnMain(Observable<?> call) throws InterruptedException {
        String[] message = new String[1];
        // Records the error text only if it arrives on the main thread, otherwise off main; a
        // success is recorded as value.
        call.compose(RxAdapter.exceptionTransformer()).compose(RxAdapter.schedulersTransformer())
                .subscribe(value -> message[0] = "value", e -> message[0] =
                        Looper.myLooper() == Looper.getMainLooper() ? e.getMessage() : "off main");
        // Polls up to 250 times 20 ms, about 5 s, idling the main looper each time so the result
        // posted there is delivered.
        for (int i = 0; i < 250 && message[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return message[0];
    }

    @Test
    public void cachedLoginAnswersWithoutSecondRequest() {
        answer("{\"response_json\":{\"userid\":\"9\"}}");
        answer("{\"response_json\":{\"userid\":\"10\"}}");
        CacheProvider cache = NetManager.getInstance().getCacheProvider();
        for (int i = 0; i < 2; i++) {
            // Two answers are queued, yet both calls return 9 and the server sees one request: the
            // second is served from the cache.
            assertEquals("9", cache.getBaseInfo(http.getBaseInfo(new LoginReqBean())).blockingFirst().response_json.userid);
        }
        assertEquals(1, server.getRequestCount());
    }
}
