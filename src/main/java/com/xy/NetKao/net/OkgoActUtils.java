/*
 * Sends HTTP requests through OkGo for a BaseActivity and routes each outcome back into that
 * activity. Each public method builds a GET or POST, may show the activity's cpd dialog, and
 * attaches a callback. In that callback, onSuccess logs the body, drops empty or HTML bodies,
 * parses JSON and calls dataSuccess. onError picks a toast from text markers in the error body,
 * and onFinish dismisses cpd again and, in most methods, calls closeDismiss. The methods differ in
 * the key passed to dataSuccess, in whether they check the JSON "state" field, and in whether they
 * stop early for a finishing activity.
 */
package com.xy.NetKao.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.util.LogUtil;
import com.xy.NetKao.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers shared by screens. Every method casts the Context to BaseActivity, so a
 * caller must pass a BaseActivity. The flag "isShow" decides whether the activity's progress dialog
 * cpd is shown and dismissed. Results go back through dataSuccess, keyed by a string the caller
 * later matches on.
 */
public class OkgoActUtils {


    /**
     * GET with no query parameters. dataSuccess receives tag, but closeDismiss and
     * loadControlExceptionDismiss receive url. A caller that matches on those two hooks must
     * therefore compare against the URL here. There is no isFinishing check before the dialog is
     * shown.
     */
    public static void getNoParamas(Context context, final String url, final String tag, final boolean isShow) {
        if (isShow) {

            ((BaseActivity) context).cpd.show();

        }
        LogUtil.i("请求接口地址" + url);
        // Tagging with the activity ties the request to it through OkGo's tag, and NO_CACHE makes
        // every call go to the network.
        GetRequest<String> request = OkGo.<String>get(url)

                .tag(context)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                // The dialog is dismissed before any body checks, so it is gone even when the body
                // is rejected below.
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());
                // An empty body ends the callback with neither dataSuccess nor a toast. Only
                // onFinish runs after it.
                if (TextUtils.isEmpty(response.body().toString())) return;

                // Only an exact lowercase "<html>" prefix matches. A body such as "<!DOCTYPE
                // html>..." goes on to the JSON parse, fails there and reaches the same toast
                // through the catch.
                if (response.body().toString().startsWith("<html>")) {
                    ((BaseActivity) context).showToast("服务器异常");
                    if (isShow) {
                        ((BaseActivity) context).cpd.dismiss();
                    }
                    return;
                }

                JSONObject object = null;
                try {
                    // A parse failure is shown as a server error. The caller receives no
                    // dataSuccess for this tag.
                    object = new JSONObject(response.body());
                    ((BaseActivity) context).dataSuccess(object, tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }


            }

            // OkGo calls onFinish after onSuccess or onError, so on a normal path cpd is dismissed
            // twice. closeDismiss runs for every outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, url, isShow);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // loadControlExceptionDismiss is reached only when isShow is true. closeDismiss in
                // onFinish is always called and is given isShow to decide for itself.
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, url, isShow);

                }
                // The markers are tested in order, so a body containing both "ServerError" and
                // "TimeoutError" gets the server message. A null body also gets the server
                // message, not the network-error text.
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        // The netError text is read through the activity's resources, while the
                        // toast is shown with the application context.
                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");

                }
            }
        });
    }


    /**
     * GET whose params are added to the URL query. Unlike getNoParamas, closeDismiss and
     * loadControlExceptionDismiss are keyed by tag. There is no isFinishing check.
     */
    public static void getNormal(Context context, final String url, HttpParams params, final String tag, final boolean isShow) {
        if (isShow)
            ((BaseActivity) context).cpd.show();
        LogUtil.i("请求接口地址" + url);
        GetRequest<String> request = OkGo.<String>get(url)

                .tag(context)
                .params(params)

                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());
                if (TextUtils.isEmpty(response.body().toString())) return;

                if (response.body().toString().startsWith("<html>")) {
                    ((BaseActivity) context).showToast("服务器异常");
                    if (isShow) {
                        ((BaseActivity) context).cpd.dismiss();
                    }
                    return;
                }


                JSONObject object = null;
                try {
                    // No "state" check here. Any body that parses as a JSON object, including an
                    // error reply from the server, goes to dataSuccess.
                    object = new JSONObject(response.body());
                    ((BaseActivity) context).dataSuccess(object, tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();


                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, tag, isShow);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Keyed by tag, matching the key later given to closeDismiss in onFinish.
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, tag, isShow);

                }
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }

            }
        });
    }


    /**
     * POST with form params whose reply must carry "state" and "message". It returns before
     * building any request when the activity is finishing, so no dialog is shown and no callback
     * fires.
     */
    public static void postNormal(Context context, final String url, HttpParams params, final String tag, final boolean isShow) {

        if (((BaseActivity) context).isFinishing()) return;


        if (isShow) {
            // With a null cpd the show is skipped. The callbacks repeat this guard, but
            // closeDismiss and loadControlExceptionDismiss still receive the possibly null cpd.
            if (((BaseActivity) context).cpd != null)
                ((BaseActivity) context).cpd.show();
        }
        LogUtil.i("请求接口地址" + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {

                if (isShow) {
                    // Only this method checks that cpd exists and that the activity is not
                    // destroyed before dismissing. The other helpers do not check.
                    if (((BaseActivity) context).cpd != null
                            && !((BaseActivity) context).isDestroyed()
                    )
                        ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());

                if (TextUtils.isEmpty(response.body().toString())) return;

                if (response.body().toString().startsWith("<html>")) {
                    // The raw HTML body is also written to the platform log under a fixed tag,
                    // besides the LogUtil line above.
                    Log.i("tesssss", response.body());
                    ((BaseActivity) context).showToast("服务器异常");
                    if (isShow && ((BaseActivity) context).cpd != null) {
                        ((BaseActivity) context).cpd.dismiss();
                    }
                    return;
                }


                JSONObject object = null;
                try {
                    // Example: {"state":"0","data":{}} reaches dataSuccess(object, tag), while
                    // {"state":"1","message":"x"} shows the toast "x". Android's getString turns a
                    // number into text, so {"state":0} also passes.
                    object = new JSONObject(response.body());

                    // Only a "state" of "0" (compared as text) reaches dataSuccess. Any other
                    // value shows the server's "message" instead. A body without "state" or
                    // "message" throws JSONException and is shown as a server error.
                    if (object.getString("state").equals("0")) {
                        ((BaseActivity) context).dataSuccess(object, tag);
                    } else {
                        ((BaseActivity) context).showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Same null guard as the show call. closeDismiss is called whether or not the
                // dialog existed.
                if (isShow && ((BaseActivity) context).cpd != null) {
                    ((BaseActivity) context).cpd.dismiss();


                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, tag, isShow);
            }

            @Override
            public void onError(Response<String> response) {

                super.onError(response);
                if (isShow) {
                    // The dismiss is skipped for a null cpd, but loadControlExceptionDismiss is
                    // still called with that null value.
                    if (((BaseActivity) context).cpd != null)
                        ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, tag, isShow);

                }
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }


            }
        });

    }

    /**
     * Same request as postNormal, including the early return for a finishing activity. Every
     * parsable JSON object reaches dataSuccess whatever its "state", so the caller must inspect
     * "state" itself. None of the cpd null guards from postNormal appear here.
     */
    public static void postNormalAnyState(Context context, final String url, HttpParams params, final String tag, final boolean isShow) {

        if (((BaseActivity) context).isFinishing()) return;
        if (isShow) {
            ((BaseActivity) context).cpd.show();
        }
        LogUtil.i("请求接口地址" + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());

                if (TextUtils.isEmpty(response.body().toString())) return;

                if (response.body().toString().startsWith("<html>")) {
                    // Logs the raw HTML body under the same fixed tag as postNormal before showing
                    // the server-error toast.
                    Log.i("tesssss", response.body());
                    ((BaseActivity) context).showToast("服务器异常");
                    if (isShow) {
                        ((BaseActivity) context).cpd.dismiss();
                    }
                    return;
                }


                JSONObject object = null;
                try {
                    // The result is passed on without looking at "state" or "message". A reply
                    // like {"state":"1","message":"x"} reaches dataSuccess rather than a toast.
                    object = new JSONObject(response.body());


                    ((BaseActivity) context).dataSuccess(object, tag);


                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();


                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, tag, isShow);
            }

            @Override
            public void onError(Response<String> response) {

                super.onError(response);
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, tag, isShow);

                }
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }

            }
        });

    }


    /**
     * Multipart POST carrying the form params plus exactly one file read from filePath. There is
     * no isFinishing check, and dataSuccess gets every parsable JSON reply without a "state"
     * check.
     */
    public static void postImgNormal(Context context, final String url, HttpParams params
            , String filePath, final String tag, final boolean isShow) {


        if (isShow) {
            ((BaseActivity) context).cpd.show();
        }
        Log.i("OkgoActUtils---", filePath);
        // addFileParams takes a list, so the single file is wrapped in a one-element list under
        // the form field "file".
        List<File> listFile = new ArrayList<>();
        listFile.add(new File(filePath));
        LogUtil.i("请求接口地址" + url);
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .addFileParams("file", listFile)
                .cacheMode(CacheMode.NO_CACHE)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());
                // An empty reply to an upload ends silently, like the other helpers. Only onFinish
                // follows.
                if (TextUtils.isEmpty(response.body().toString())) return;

                if (response.body().toString().startsWith("<html>")) {
                    ((BaseActivity) context).showToast("服务器异常");
                    if (isShow) {
                        ((BaseActivity) context).cpd.dismiss();
                    }
                    return;
                }


                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                    ((BaseActivity) context).dataSuccess(object, tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();


                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, tag, isShow);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Error handling is keyed by tag, as in getNormal and postNormal.
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, tag, isShow);

                }
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }

            }
        });
    }


    /**
     * POST with no caller params and no tag argument. The URL is the key for dataSuccess,
     * closeDismiss and loadControlExceptionDismiss, so callers match results on the URL. It
     * returns early for a finishing activity.
     */
    public static void postNoParamas(Context context, final String url, final boolean isShow) {


        if (((BaseActivity) context).isFinishing()) return;
        if (isShow) {
            ((BaseActivity) context).cpd.show();

        }
        LogUtil.i("请求接口地址" + url);
        PostRequest<String> request = OkGo.<String>post(url)

                .tag(context);
        // The body is an empty JSON object sent as JSON, not as form fields.
        request.upJson(new JSONObject());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                if (!TextUtils.isEmpty(response.body().toString()))
                    LogUtil.i("接口返回" + response.body().toString());
                if (TextUtils.isEmpty(response.body().toString())) return;
                // Unlike the other helpers, this HTML branch does not dismiss again. The dismiss
                // at the top of onSuccess and the one in onFinish cover the dialog.
                if (response.body().toString().startsWith("<html>")) {
                    ((BaseActivity) context).showToast("服务器异常");
                    return;
                }

                JSONObject object = null;
                try {
                    // Example: {"state":0} passes the check below, and so does {"state":"0"},
                    // since Android's getInt converts a numeric string.
                    // {"state":"1","message":"x"} shows "x".
                    object = new JSONObject(response.body());


                    // Here "state" is read as an int, not as text as in postNormal. A missing or
                    // non-numeric "state" ends in the JSONException branch, shown as a server error.
                    if (object.getInt("state") == 0) {
                        ((BaseActivity) context).dataSuccess(object, url);
                    } else {
                        ((BaseActivity) context).showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
                ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, url, isShow);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the isShow path calls loadControlExceptionDismiss, keyed by url like the
                // rest of this method.
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                    ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, url, isShow);

                }
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }

            }
        });
    }


    /**
     * POSTs to url and decodes the reply as an image into iv. dataSuccess receives the response
     * headers, not JSON, keyed by url. The request carries no activity tag, and no closeDismiss or
     * loadControlExceptionDismiss is called.
     */
    public static void postGetIV(Context context, final String url, final ImageView iv, final boolean isShow) {
        if (((BaseActivity) context).isFinishing()) return;
        if (isShow)
            ((BaseActivity) context).cpd.show();
        // The request body is an empty JSON object, and the callback type decides that the reply
        // is decoded as a Bitmap.
        PostRequest<Bitmap> request = OkGo.<Bitmap>post(url).upJson(new JSONObject()).isMultipart(true);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(final Response<Bitmap> response) {
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();

                }
                // Here the body is a Bitmap, so these text checks test the Bitmap's string form,
                // not the response text. A body that could not be decoded is null and reads as
                // "null", so it reaches the null check below.
                if (TextUtils.isEmpty(String.valueOf(response.body()))) return;
                if (String.valueOf(response.body()).startsWith("<html>")) {
                    ((BaseActivity) context).showToast("服务器异常");
                    return;
                }

                // The image is set before dataSuccess, so the caller already sees it in place when
                // handling the headers.
                if (response.body() != null) {
                    iv.setImageBitmap(response.body());
                    ((BaseActivity) context).dataSuccess(response.headers(), url);
                } else {
                    ((BaseActivity) context).showToast("服务器异常");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow) {
                    ((BaseActivity) context).cpd.dismiss();
                }
            }

            // cpd is not touched here. Only onFinish dismisses it after an error.
            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);

                // The body here is a Bitmap, so the "ServerError" and "TimeoutError" markers are
                // searched in its string form. A null body gives the server-error toast.
                if (response.body() != null) {
                    if (response.body().toString().contains("ServerError")) {
                        ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                    } else if (response.body().toString().contains("TimeoutError")) {
                        ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                    } else {

                        ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                    }
                } else {
                    ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                }

            }

        });
    }

}
