/*
 * Plugs JSON into Retrofit with one shared Gson. Every response body goes through
 * MyGsonResponseBodyConverter with the Gson adapter for the declared type, and every request body
 * is serialised by that same Gson.
 */
package com.cydatro.lib_common.net.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters through one Gson: responses go through MyGsonResponseBodyConverter, request
 * bodies are written as JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Request bodies carry this type, so OkHttp encodes the JSON string in UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This never returns null, so Retrofit asks no later factory to convert a response.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialises with the declared parameter type, so generic type information is kept.
        return value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
