/*
 * Builds, sends and decodes REST calls. A factory picks the verb, and a public method picks how
 * data is decoded. Every path meets in call, which defers execute onto io threads, delivers on the
 * main thread and, given an owner, stops when that owner is destroyed. execute shapes the URL and
 * body by verb, runs OkHttp synchronously and unwraps the envelope. An instance holds only its
 * verb, so it can be reused.
 */
package com.norvotix.common.http;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norvotix.common.R;
import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.errors.ApiException;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.params.RequestParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;

/**
 * The app's HTTP client. Requests go to the base URL (the string resource base_url) through the
 * OkHttp client the application builds, so its interceptor adds the token. Answers come in the
 * envelope {statusCode, msg, data}: statusCode 0 is success and gives data as the asked type (or
 * the whole envelope when BaseResponse is asked); any other code is an ApiException with msg. The
 * work runs on io, is delivered on the main thread, and ends when the owner is destroyed.
 */
public class RequestClients {

    /**
     * Content type of the JSON bodies that POST and PUT send.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson encodes and decodes for every request; Gson instances can be shared across the io
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * One of GET, POST, PUT, DELETE or UPLOAD. UPLOAD is not an HTTP verb; execute sends it as a
     * multipart POST.
     */
    private final String method;

    /**
     * Private, so instances come only from the factories and method is always one of the five
     * values execute handles.
     */
    private RequestClients(String method) {
        this.method = method;
    }

    public static RequestClients get() {
        return new RequestClients("GET");
    }

    public static RequestClients post() {
        return new RequestClients("POST");
    }

    public static RequestClients put() {
        return new RequestClients("PUT");
    }

    public static RequestClients delete() {
        return new RequestClients("DELETE");
    }

    /** Multipart POST: File values of the params are sent as file parts. */
    public static RequestClients upload() {
        return new RequestClients("UPLOAD");
    }

    /**
     * The params become query parameters for GET and DELETE, and a JSON body for POST and PUT.
     */
    public <T> Observable<T> request(LifecycleOwner owner, String url, RequestParams params, Class<T> type) {
        return call(owner, url, params, null, type);
    }

    /**
     * No params: a GET has a bare URL, and a POST or PUT sends "{}" as its body.
     */
    public <T> Observable<T> asObject(LifecycleOwner owner, String url, Class<T> type) {
        return call(owner, url, null, null, type);
    }

    /**
     * listOf keeps the element type, which a Class alone cannot carry, so Gson yields T objects
     * rather than maps.
     */
    public <T> Observable<List<T>> asList(LifecycleOwner owner, String url, Class<T> type) {
        return call(owner, url, null, null, listOf(type));
    }

    /**
     * The json string is sent as the body unchanged, and the params move to the query string. For
     * GET and DELETE the json is never read.
     */
    public <T> Observable<T> requestWithBody(LifecycleOwner owner, String url, RequestParams params, Class<T> type, String json) {
        return call(owner, url, params, json, type);
    }

    /**
     * The parameterized BasePage type lets the page's items decode as T.
     */
    public <T> Observable<BasePage<T>> requestPage(LifecycleOwner owner, String url, RequestParams params, Class<T> type) {
        return call(owner, url, params, null, TypeToken.getParameterized(BasePage.class, type).getType());
    }

    public <T> Observable<List<T>> requestList(LifecycleOwner owner, String url, RequestParams params, Class<T> type) {
        return call(owner, url, params, null, listOf(type));
    }

    // ---- the core

    private static Type listOf(Class<?> type) {
        // For example, listOf(Student.class) gives the runtime type List<Student>.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    private <T> Observable<T> call(LifecycleOwner owner, String url, RequestParams params, String json, Type type) {
        // Nothing is sent until subscription, and each subscription sends the request again.
        // Anything execute throws, such as ApiException, an IOException or a parse error, arrives
        // as onError.
        Observable<T> work = Observable.fromCallable(() -> this.<T>execute(url, params, json, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // takeUntil disposes the request once destroyed emits, and the subscriber then sees
        // onComplete without a value. With a null owner the request runs until it ends or is
        // disposed.
        return owner == null ? work : work.takeUntil(destroyed(owner));
    }

    /**
     * Emits ON_DESTROY once the owner is destroyed, and never completes on its own.
     */
    private static Observable<Lifecycle.Event> destroyed(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            // An owner that is already destroyed would never send ON_DESTROY to a new observer, so
            // the event is emitted at once.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            // Disposal can happen on any thread, so removing the observer is posted to the main
            // thread, where lifecycle observers are managed.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(
                    () -> owner.getLifecycle().removeObserver(observer)));
        });
    }

    private <T> T execute(String url, RequestParams params, String json, Type type) throws Exception {
        // absolute turns a relative path into a full URL. HttpUrl.get throws on a malformed one,
        // and that surfaces as onError.
        HttpUrl.Builder address = HttpUrl.get(absolute(url)).newBuilder();
        Map<String, Object> values = params == null ? null : params.getParams();
        RequestBody body = null;
        // No body. Null values are dropped and the others are stringified: {page: 1, name: null}
        // gives ?page=1.
        if ("GET".equals(method) || "DELETE".equals(method)) {
            if (values != null) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    if (entry.getValue() != null) {
                        address.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
        } else if ("UPLOAD".equals(method)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // A File becomes a file part with its own name and an octet-stream type. Other
                // non-null values become text fields, and nulls are skipped.
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = multipart.build();
        } else {
            // With explicit json, the params go to the query string unfiltered, and a null value
            // is sent as the text "null".
            if (json != null) {
                if (values != null) {
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        address.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            } else {
                // Otherwise the params map is the body, for example {"id":3}; without params the
                // body is "{}".
                json = GSON.toJson(values == null ? new JsonObject() : values);
            }
            body = RequestBody.create(JSON, json);
        }
        String verb = "UPLOAD".equals(method) ? "POST" : method;
        Request request = new Request.Builder().url(address.build()).method(verb, body).build();
        // The OkHttp client comes from RxHttp, so its interceptors apply. The call blocks on the
        // io thread, and try-with-resources closes the response.
        try (Response response = RxHttp.getOkHttpClient().newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (TextUtils.isEmpty(text)) {
                // For example, an empty 502 reply becomes ApiException("502", "HTTP 502").
                throw new ApiException(String.valueOf(response.code()), "HTTP " + response.code());
            }
            // A body that is not a JSON object, such as an HTML error page, throws here and
            // reaches onError.
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            // A missing statusCode falls back to the HTTP code, so a 200 reply without one fails
            // with code "200", because only 0 counts as success.
            int statusCode = envelope.has("statusCode") ? envelope.get("statusCode").getAsInt() : response.code();
            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            if (statusCode != 0) {
                throw new ApiException(String.valueOf(statusCode), msg);
            }
            // The whole envelope is returned, which is how a successful call with no data
            // completes.
            if (type == BaseResponse.class) {
                return GSON.fromJson(envelope, type);
            }
            JsonElement data = envelope.get("data");
            T result = data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
            // A success whose data is missing or null still fails, with code "0" and msg, so calls
            // without data must ask for BaseResponse.
            if (result == null) {
                throw new ApiException(String.valueOf(statusCode), msg);
            }
            return result;
        }
    }

    private static String absolute(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = BaseApplication.getInstance().getString(R.string.base_url);
        return base.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }
}
