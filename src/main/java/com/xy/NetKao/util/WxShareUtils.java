/*
 * Builds WeChat share requests. Each public call first gets a registered API object from createApi
 * and stops if it is null. It then fills a WXMediaMessage with a webpage or an image plus a
 * thumbnail. Finally, send wraps the message in a request and picks a chat or the moments as its
 * scene.
 */
package com.xy.NetKao.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat. scene 0 is a chat, 1 the moments.
 */
public class WxShareUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    public static void shareWeb(Context context, String url, String title, int scene) {
        // Shares the link with no description and no thumbnail.
        shareWeb(context, url, title, null, null, scene);
    }

    public static void shareWeb(Context context, String url, String title, String description, Bitmap thumb, int scene) {
        IWXAPI api = createApi(context);
        if (api == null) return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // A web thumbnail is forced to 120x120 whatever its shape.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(api, "webpage", msg, scene);
    }

    public static void sharePicture(Context context, Bitmap bitmap, int scene) {
        IWXAPI api = createApi(context);
        if (api == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The picture thumbnail keeps its shape: a 600x300 bitmap gives 120 x 120*300/600 = 60.
        // Math.max keeps a zero width from dividing by zero.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true));
        send(api, "img", msg, scene);
    }

    /**
     * Null, after a toast, when WeChat is not installed.
     */
    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, "您还未安装微信客户端");
            return null;
        }
        api.registerApp(APP_ID);
        return api;
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type plus the current time in milliseconds, so requests sent in
        // different milliseconds get different ids.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, including 0, goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
