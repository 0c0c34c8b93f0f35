/*
 * Adds a clientType header and the application's stored token, as Authorization, to each outgoing
 * request. It then sends the request and reads any Authorization header on the response. A new
 * non-empty value is saved back to the application, and the log shows only whether each token was
 * present.
 */
package com.norvotix.common.net.response;

import android.text.TextUtils;

import com.norvotix.common.base.BaseApplication;

import java.io.IOException;

import app.util.log.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    private static final String TOKEN_KEY = "Authorization";

    /**
     * addHeader appends rather than replaces, so a same-named header already on the request is
     * kept alongside the new one. No Authorization header is added when the stored token is null
     * or empty.
     */
    private Request buildRequest(String oldTokenValue, Interceptor.Chain chain) {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("clientType", "app");
        if (!TextUtils.isEmpty(oldTokenValue)) {
            requestBuilder.addHeader(TOKEN_KEY, oldTokenValue);
        }
        return requestBuilder.build();
    }

    private void saveToken(String oldTokenValue, String newTokenValue) {
        // An empty or missing response header, or one equal to the current token, leaves the
        // stored token unchanged, so a response without Authorization never clears it.
        if (!TextUtils.isEmpty(newTokenValue) && !TextUtils.equals(oldTokenValue, newTokenValue)) {
            BaseApplication.getInstance().setToken(newTokenValue);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The old token is read before the request is built so the same value is both sent and
        // compared against the response.
        String oldTokenValue = BaseApplication.getInstance().getToken();
        Request request = buildRequest(oldTokenValue, chain);
        Response response = chain.proceed(request);
        String newTokenValue = response.header(TOKEN_KEY, "");

        saveToken(oldTokenValue, newTokenValue);
        // token values are masked so they never reach the log
        LogUtils.d("oldToken ==" + (TextUtils.isEmpty(oldTokenValue) ? "" : "***")
                + " ,\n newTokenValue ==- " + (TextUtils.isEmpty(newTokenValue) ? "" : "***"));
        return response;
    }
}
