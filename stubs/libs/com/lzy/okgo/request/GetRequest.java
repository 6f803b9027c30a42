// Stand-in for OkGo (not served here): a GET whose parameters go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        params.urlParamsMap.forEach(b::addQueryParameter);
        return new okhttp3.Request.Builder().url(b.build()).tag(tag).get().build();
    }
}
