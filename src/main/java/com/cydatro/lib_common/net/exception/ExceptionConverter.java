/*
 * Turns any Throwable from a network call into a plain Exception whose message is Chinese text for
 * the user. convert tests the throwable's type in a fixed order, and the first match sets the
 * message; HTTP errors also append their status code. The original throwable's message is written
 * to the log, and only the new message is passed on.
 */
package com.cydatro.lib_common.net.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionConverter {

    /**
     * app错误码
     */
    public interface APP_ERROR {
        String SUCCESS = "0000";
        String ACCOUNT_ERROR = "0003";
        String TOKEN_OUTTIME = "0004";
    }

    /**
     * 网络错误码
     */
    public interface NET_ERROR {
        /**
         * Status codes are kept as strings so they can serve as case labels in convert's switch
         * over String.valueOf(code).
         */
        String UNAUTHORIZED = "401";
        String FORBIDDEN = "403";
        String NOT_FOUND = "404";
        String REQUEST_TIMEOUT = "408";
        String INTERNAL_SERVER_ERROR = "500";
        String SERVICE_UNAVAILABLE = "503";
    }


    /**
     * 异常转换器
     *
     * @param e 错误
     * @return 异常
     */
    public static Exception convert(Throwable e) {
        String message = "连接超时";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Example: a 404 response gives "资源不存在:404".
            switch (String.valueOf(httpException.code())) {
                case NET_ERROR.UNAUTHORIZED:
                    message = "操作未授权";
                    break;
                case NET_ERROR.FORBIDDEN:
                    message = "请求被拒绝";
                    break;
                case NET_ERROR.NOT_FOUND:
                    message = "资源不存在";
                    break;
                case NET_ERROR.REQUEST_TIMEOUT:
                    message = "服务器执行超时";
                    break;
                case NET_ERROR.INTERNAL_SERVER_ERROR:
                    message = "服务器内部错误";
                    break;
                case NET_ERROR.SERVICE_UNAVAILABLE:
                    message = "服务器不可用";
                    break;
                // Any other status, for example 502, ends as "无网络:502".
                default:
                    message = "无网络";
                    break;
            }
            message += ":" + httpException.code();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof MalformedJsonException) {
            message = "解析错误";
        } else if (e instanceof ConnectException) {
            message = "连接失败，请检查网络";
        } else if (e instanceof SSLException) {
            message = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (e instanceof UnknownHostException) {
            message = "主机地址未知";
        } else if (e instanceof ClassCastException) {
            message = "类型转换异常";
        } else if (e instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) e;
            // Each wrapped exception's message is logged separately before the generic message is
            // chosen.
            for (int i = 0; i < compositeException.getExceptions().size(); i++) {
                Log.e("zw", "exception:" + compositeException.getExceptions().get(i).getMessage());
            }
            message = "复合异常";
        } else {
            message = "未知异常";
        }
        Log.e("zw", "exception:" + e.getMessage());
        // The returned Exception carries only the message; the original throwable is not attached
        // as its cause.
        return new Exception(message);
    }


}
