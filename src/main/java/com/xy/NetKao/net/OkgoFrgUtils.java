/*
 * Sends GET and POST requests through OkGo for a fragment and routes each answer back into
 * BaseFragment. A helper can first show the fragment's cpd dialog. It then builds the request and
 * hands it a callback. OkGo calls onSuccess or onError, then onFinish, on the main thread.
 * onSuccess drops empty bodies, shows a toast for bodies that start with "<html>", and parses the
 * rest as a JSONObject. Depending on the helper, it passes that object to dataSuccess with a tag
 * or URL key, sometimes only after checking a status field. onError turns the error body into one
 * of three toasts, and onFinish gives the fragment its closeDismiss hook.
 */
package com.xy.NetKao.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.util.LogUtil;
import com.xy.NetKao.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that issue OkGo requests on behalf of a Fragment. Every helper casts the Fragment
 * to BaseFragment without checking, so passing any other Fragment fails with ClassCastException as
 * soon as the cast runs. The boolean isShow decides whether the fragment's cpd dialog is shown
 * before the request and dismissed afterwards.
 */
public class OkgoFrgUtils {

    /**
     * GET with no query parameters. A parsed reply goes to dataSuccess keyed by the caller's tag
     * with an empty page string, and no status field is checked. onFinish, by contrast, passes the
     * URL to closeDismiss, so that hook sees a different key than dataSuccess.
     */
    public static void getNoParamas(final Fragment context, final String url, final String tag, final boolean isShow){
        if (isShow == true){
            // cpd is null-checked only here. The dismiss calls in the callbacks do not check it,
            // so isShow == true with a null cpd throws NullPointerException when the response
            // arrives.
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // Tagging the request with the fragment object groups it under that fragment, so a cancel
        // by the same tag also covers this call.
        OkGo.<String>get(url)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // With isShow true, cpd is dismissed here and can be dismissed again by the
                        // calls in onFinish, so those calls must tolerate a dialog that is already
                        // closed.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        // An empty body ends here with no toast and no dataSuccess. onFinish still
                        // runs afterwards, so closeDismiss is called anyway.
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        // Only the exact lowercase prefix "<html>" counts as an HTML page. A body
                        // such as "<!DOCTYPE html>..." or one with leading spaces falls through to
                        // JSON parsing. That parse then fails and shows the same toast from the
                        // catch block.
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseFragment)context).showToast("服务器异常");
                        } else {
                            JSONObject obj;
                            try {
                                // The JSONObject constructor accepts only a top-level object. A
                                // reply like "[1,2]" or a bare string throws JSONException.
                                obj = new JSONObject(response.body());
                                ((BaseFragment)context).dataSuccess(obj, tag,"",isShow);
                            } catch (JSONException e) {
                                // A body that is not a JSON object is shown as a server error;
                                // the fragment gets no dataSuccess.
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Here closeDismiss gets the URL, so the fragment has to recognise this
                        // request by its address, not by tag.
                        super.onFinish();
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, url,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error-dismiss hook runs only when isShow is true; a request made
                        // without the dialog still shows the toast below.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, url,isShow);
                        }
                        // The body is matched by substring, and "ServerError" is tested first. For
                        // example, a body holding both "ServerError" and "TimeoutError" shows the
                        // server message, not the timeout one.
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                // Any other non-null error body falls back to the app's netError
                                // string. It is read through the fragment's resources, which needs
                                // the fragment attached to a context when the error arrives.
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            // A null error body, as OkGo can report when no reply came back, is
                            // shown as a server error, not as a network error.
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }

    /**
     * Form POST that hands the parsed reply to dataSuccess only when its "state" field is 0. Both
     * the URL and the reply are written to the log. closeDismiss and loadControlExceptionDismiss
     * get the tag, not the URL.
     */
    public static void postNormal(final Fragment context, final String url, HttpParams params, final String tag, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // Logs the endpoint before sending, so the log shows each call even if no reply arrives.
        LogUtil.i("请求接口地址"+url);
        // With NO_CACHE, OkGo neither reads a cached copy nor stores this reply, so each call goes
        // to the network.
        OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before the body is inspected, so it closes even
                        // when the body turns out empty.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        // The body is logged before the empty check, so an empty reply leaves no
                        // "接口返回" line in the log.
                        if (!TextUtils.isEmpty(response.body().toString())){
                            LogUtil.i("接口返回"+response.body().toString());
                        }
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        // For an HTML reply, the raw page is logged under "tesssss" before the
                        // toast, so the server's error page can be read in logcat.
                        if (response.body().toString().startsWith("<html>")){
                            Log.i("tesssss", response.body());
                            ((BaseFragment)context).showToast("服务器异常");
                            // With isShow true, this second dismiss follows the one at the top of
                            // onSuccess, and onFinish dismisses a third time.
                            if (isShow == true){
                                ((BaseFragment)context).cpd.dismiss();
                            }
                        } else {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(response.body());
                                // Only state == 0 reaches dataSuccess; any other value shows the
                                // server's "message" instead. If "state" is missing or not
                                // numeric, getInt throws and the exception is shown as a server
                                // error.
                                if (obj.getInt("state")==0){
                                    ((BaseFragment)context).dataSuccess(obj, tag,"",isShow);
                                }else {
                                    ((BaseFragment)context).showToast(obj.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A parse failure and a missing or non-numeric "state" both land
                                // here and show the same server-error toast.
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Unlike the GET helpers, this onFinish dismisses cpd itself before
                        // calling closeDismiss, so the dialog closes even if the hook leaves it
                        // open.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, tag,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Both the dismiss and loadControlExceptionDismiss are skipped when isShow
                        // is false. The toast logic below runs either way.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, tag,isShow);
                        }
                        // Same three-way toast choice as in the GET helpers: "ServerError", then
                        // "TimeoutError", then netError, with a null body shown as a server error.
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
     * Same form POST as postNormal, but any parsed object reaches dataSuccess whatever its state
     * field holds. A reply like {"state":1,"message":"x"} is delivered, not shown as a toast, so
     * the fragment must read the state itself.
     */
    public static void postNormalAnyState(final Fragment context, final String url, HttpParams params, final String tag, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        LogUtil.i("请求接口地址"+url);
        OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    // With isShow true, cpd can be dismissed here, again for an HTML body, and
                    // again in onFinish.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        if (!TextUtils.isEmpty(response.body().toString())){
                            LogUtil.i("接口返回"+response.body().toString());
                        }
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        // An HTML reply is logged and shown as a toast, but dataSuccess is not
                        // called, so the fragment gets no callback for it.
                        if (response.body().toString().startsWith("<html>")){
                            Log.i("tesssss", response.body());
                            ((BaseFragment)context).showToast("服务器异常");
                            if (isShow == true){
                                ((BaseFragment)context).cpd.dismiss();
                            }
                        } else {
                            JSONObject object;
                            try {
                                // No status field is read here. A JSONException can come only from
                                // the JSONObject constructor.
                                object = new JSONObject(response.body());
                                ((BaseFragment)context).dataSuccess(object,tag,"",isShow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses before closeDismiss, as in postNormal, so the closing order
                        // matches the state-checking variant.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, tag,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error hooks get the tag, matching this helper's onFinish.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, tag,isShow);
                        }
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
     * GET with query parameters. The answer is handled exactly as in getNoParamas: parsed objects
     * go to dataSuccess under the tag, and the hooks receive the URL.
     */
    public static void getParamas(final Fragment context, final String url, HttpParams params, final String tag, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // For a GET, OkGo adds the HttpParams to the URL as a query string, since a GET has no
        // body.
        OkGo.<String>get(url)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // There is no status check on this path. Any JSON object reply counts as
                        // success.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseFragment)context).showToast("服务器异常");
                        } else {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(response.body());
                                ((BaseFragment)context).dataSuccess(obj, tag,"",isShow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, url,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // As in getNoParamas, the error hook is keyed by the URL, not by the tag.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, url,isShow);
                        }
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
     * JSON POST that reports success by "code" and "msg", not by "state" and "message".
     * dataSuccess gets the URL as its key and passes the caller's page string through. This lets
     * the fragment tell paged loads of one address apart, for example page "2" for the second
     * page.
     */
    public static void postNormal(final Fragment context, final String url, JSONObject object, final String page, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // The JSONObject becomes the request body, and the call is tagged with the fragment like
        // the other helpers.
        OkGo.<String>post(url)
                .tag(context)
                .upJson(object)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // With isShow true, cpd is dismissed here, then closeDismiss runs from
                        // onFinish.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseFragment)context).showToast("服务器异常");
                        } else {
                            JSONObject object1;
                            try {
                                object1 = new JSONObject(response.body());
                                // The "0" here is a String, so equals is only true when the server
                                // sends code as a JSON string. A numeric 0 comes back as an
                                // Integer, fails the comparison, and the msg toast is shown
                                // instead. A missing "code" or "msg" key throws JSONException,
                                // which is shown as a server error.
                                if (object1.get("code").equals("0")) {
                                    ((BaseFragment) context).dataSuccess(object1, url, page, isShow);
                                } else {
                                    ((BaseFragment) context).showToast(object1.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Besides bad JSON, this catch also takes a missing "code" or
                                // "msg" key. Each of these shows the same toast.
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    // closeDismiss gets the URL, the same key passed to dataSuccess on success.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, url,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, url,isShow);
                        }
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
     * POST whose body is an empty JSON object, "{}". Any parsed reply reaches dataSuccess keyed by
     * the URL, with the caller's page, and no status check.
     */
    public static void postNoParamas(final Fragment context, final String url, final String page, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // Sending "{}" instead of no body keeps this request a JSON POST, even though it carries
        // no fields.
        OkGo.<String>post(url)
                .tag(context)
                .upJson(new JSONObject())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        // An HTML reply gives a toast only. The page value is not passed on, so
                        // the fragment does not learn which page failed.
                        if (response.body().toString().startsWith("<html>")){
                            ((BaseFragment)context).showToast("服务器异常");
                        } else {
                            JSONObject object;
                            try {
                                // Any JSON object, including an error object from the server, is
                                // delivered as success. The fragment decides what the fields mean.
                                object = new JSONObject(response.body());
                                ((BaseFragment)context).dataSuccess(object, url,page,isShow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment)context).closeDismiss(((BaseFragment)context).cpd, url,isShow);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error hook gets the URL, matching the dataSuccess and closeDismiss
                        // keys of this helper.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                            ((BaseFragment)context).loadControlExceptionDismiss(((BaseFragment)context).cpd, url,isShow);
                        }
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
     * Fetches an image by POST and puts it straight into iv. This request is never tagged with the
     * fragment, so cancelling by the fragment tag leaves it running. onError also never dismisses
     * cpd; when isShow is true, only onFinish dismisses it.
     */
    public static void postGetIV(final Fragment context, final String url, final ImageView iv, final boolean isShow){
        if (isShow == true){
            if (((BaseFragment)context).cpd != null){
                ((BaseFragment)context).cpd.show();
            }
        }
        // BitmapCallback decodes the response bytes into a Bitmap, so the success body is an image
        // object, not text.
        OkGo.<Bitmap>post(url)
                .upJson(new JSONObject())
                .isMultipart(true)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                        // These checks test the bitmap's toString text, not the response bytes.
                        // With the default Object form (class name, "@", hash code) neither the
                        // empty test nor the "<html>" test matches, so the null check below
                        // decides the path.
                        if (response.body() != null && TextUtils.isEmpty(response.body().toString())){
                            return;
                        }
                        if (response.body() != null && response.body().toString().startsWith("<html>")){
                            ((BaseFragment)context).showToast("服务器异常");
                        } else {
                            // A decoded bitmap is shown in iv first. Then the two-argument
                            // dataSuccess receives the response headers and URL, since there is no
                            // JSON to pass.
                            if (response.body() != null){
                                iv.setImageBitmap(response.body());
                                ((BaseFragment)context).dataSuccess(response.headers(),url);
                            } else {
                                ((BaseFragment)context).showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // With isShow true, cpd is dismissed here and again in onSuccess. No
                        // closeDismiss hook is called for image requests.
                        if (isShow == true){
                            ((BaseFragment)context).cpd.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        // The error body is a Bitmap, or null when nothing was decoded, so these
                        // substring tests read its toString text. A null body shows the
                        // server-error toast.
                        if (response.body() != null){
                            if (response.body().toString().contains("ServerError")){
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")){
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
