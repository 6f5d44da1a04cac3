/*
 * Runs each ApiBase through the shared Volley queue and answers by posting that same object on
 * EventBus. doApi builds the URL, stamps the start time and enqueues an ApiRequest;
 * parseNetworkResponse then fills status, headers, raw body, parsed data and timings on a network
 * thread, and deliverResponse posts the object. Volley errors, HTTP or network, go to
 * deliverError, which posts the object too, so subscribers must read its status and error.
 */
package com.velretix.project.base.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.ZlibUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Sends an ApiBase through Volley, fills it with the reply and posts the same object on EventBus.
 */
public class ApiManager {

    /** Business code of a reply when the token is missing or unknown. */
    public static final int CODE_NOT_LOGIN = -99;
    /**
     * Applies per attempt; with zero retries and a backoff multiplier of 1, the total wait before
     * deliverError is 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    private static ApiManager sInstance;
    private final Gson mGson = new Gson();

    public static synchronized ApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApiManager();
        }
        return sInstance;
    }

    public void doApi(ApiBase api) {
        // getUri also fills the request headers, so it runs first.
        String url = api.getUri();
        // Taken before enqueueing, so the span to setReqEndTime includes time spent waiting in the
        // queue.
        api.setReqStartTime(System.currentTimeMillis());
        ApiRequest request = new ApiRequest(api, url);
        // No retry: a repeated POST could place an order twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Nothing is read from or stored in Volley's cache, so every call reaches the server; this
        // matches the null cache entry passed to Response.success below.
        request.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    private class ApiRequest extends Request<ApiBase> {
        private final ApiBase mApi;
        /**
         * Business code from the reply body, written on the network thread and read in
         * deliverResponse; it stays 0 when the body is not a JSON object or has no code.
         */
        private int mCode;

        ApiRequest(ApiBase api, String url) {
            super(api.getRequestMthod(), url, null);
            mApi = api;
        }

        @Override
        public Map<String, String> getHeaders() {
            return mApi.getRequestHeader();
        }

        /** The form body of a POST; Volley reads no body for a GET. */
        @Override
        protected Map<String, String> getParams() {
            return mApi.getPostParams();
        }

        /** Runs on a network thread. */
        @Override
        protected Response<ApiBase> parseNetworkResponse(NetworkResponse response) {
            mApi.setReqEndTime(System.currentTimeMillis());
            mApi.setStatusCode(response.statusCode);
            mApi.setResponseHeaders(response.headers);
            try {
                // The charset comes from the Content-Type header, with UTF-8 as the fallback when
                // none is given.
                String body = new String(decode(response),
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                mApi.setOriginalData(body);
                long start = System.currentTimeMillis();
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    // A code that is not a number makes getAsInt throw, which the catch below
                    // turns into an Uknown status.
                    mCode = object.has("code") ? object.get("code").getAsInt() : 0;
                }
                if (mApi.getResponseClass() != null) {
                    mApi.setData(mGson.fromJson(json, mApi.getResponseClass()));
                }
                mApi.setParasJsonTime(System.currentTimeMillis() - start);
            } catch (Exception e) {
                // Any decode or parse failure overwrites the HTTP status with Uknown yet still
                // returns success, so the object reaches subscribers through deliverResponse with
                // its error set.
                mApi.setStatusCode(ApiBase.ApiStatusCode.Uknown);
                mApi.setError(e);
            }
            return Response.success(mApi, null);
        }

        @Override
        protected void deliverResponse(ApiBase api) {
            EventBus.getDefault().post(api);
            // The ordinary post comes first; the extra login-expired event follows only for
            // requests that verify the token and whose body had code -99.
            if (api.isVerificationToken() && mCode == CODE_NOT_LOGIN) {
                EventBus.getDefault().post(new Events.LoginExpiredEvent());
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            mApi.setReqEndTime(System.currentTimeMillis());
            NetworkResponse response = error.networkResponse;
            // An HTTP error status carries a response; without one, the failure was a timeout or
            // another error with no reply.
            if (response != null) {
                mApi.setStatusCode(response.statusCode);
                mApi.setResponseHeaders(response.headers);
            } else {
                mApi.setStatusCode(error instanceof TimeoutError
                        ? ApiBase.ApiStatusCode.Timeout : ApiBase.ApiStatusCode.Uknown);
            }
            mApi.setError(error);
            EventBus.getDefault().post(mApi);
        }
    }

    /**
     * ApiBase asks for "gzip, deflate" by hand, so the body is decoded here.
     */
    private static byte[] decode(NetworkResponse response) throws IOException {
        // Content-Encoding is compared case-insensitively, so "GZIP" and "gzip" both decode; any
        // other or absent encoding returns the bytes untouched.
        String encoding = response.headers == null ? null : response.headers.get("Content-Encoding");
        if ("deflate".equalsIgnoreCase(encoding)) {
            return ZlibUtil.decompress(response.data);
        }
        if (!"gzip".equalsIgnoreCase(encoding)) {
            return response.data;
        }
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(response.data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
