// Stand-in for OkGo (not served here): a POST sent as a JSON body, a form, or multipart when files are attached or asked for.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject object) {
        json = object.toString();
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request build() {
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body()).build();
    }

    private RequestBody body() {
        if (json != null) return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        if (!multipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.urlParamsMap.forEach(form::add);
            return form.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.urlParamsMap.forEach(mb::addFormDataPart);
        params.fileParamsMap.forEach((key, files) -> {
            for (File f : files) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                mb.addFormDataPart(key, f.getName(), RequestBody.create(f, MediaType.get(type != null ? type : "application/octet-stream")));
            }
        });
        return mb.build();
    }
}
