/*
 * OkHttp interceptor configured once through its Builder: addHeaderParam and addParam fill two
 * insertion-ordered maps, and intercept rewrites each request from them before passing it on.
 * Headers replace any header of the same name already present. Params are appended after a form
 * body's own fields or after a GET URL's existing query.
 */
package com.vellavik.caishen.api;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request, and the common params to form-encoded POST bodies and
 * to the query of GET requests. Other bodies (multipart, JSON) keep only the headers.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> headerParamsMap = new LinkedHashMap<>();
    private final Map<String, String> paramsMap = new LinkedHashMap<>();

    /**
     * Private, so the only way to get an instance is the Builder, which fills it before build()
     * returns it.
     */
    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        for (Map.Entry<String, String> header : headerParamsMap.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }

        // Only form bodies can be rebuilt field by field, so a multipart or JSON POST, or a PUT,
        // goes through with the headers only.
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded copies the existing pairs as already encoded, so they are not encoded
                // a second time; the new params use add and are encoded once.
                bodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> param : paramsMap.entrySet()) {
                bodyBuilder.add(param.getKey(), param.getValue());
            }
            requestBuilder.post(bodyBuilder.build());
        } else if ("GET".equals(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> param : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            requestBuilder.url(urlBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {

        /**
         * build() returns this same instance every time, so calling addParam after build still
         * changes the interceptor already in use.
         */
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addHeaderParam(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            interceptor.paramsMap.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
