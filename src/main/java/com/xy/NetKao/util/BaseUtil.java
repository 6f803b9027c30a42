/*
 * Static helpers shared by the app's screens. They keep no state of their own: the state they read
 * or write lives in MyApplication, in SPUtils storage and in system services such as the clipboard
 * and the package manager. Each method takes a Context or the application context, so any of them
 * can be called from any screen.
 */
package com.xy.NetKao.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.activity.LoginA;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class BaseUtil {

    /**
     * Renders HTML (font colours, pictures) into the TextView.
     */
    public static void LookHtmlText(String html, TextView textView, Context context) {
        // A null html is shown as empty text; pictures are loaded by ImageGetterUtils'
        // MyImageGetter, which is also given the TextView.
        textView.setText(Html.fromHtml(html == null ? "" : html, new ImageGetterUtils.MyImageGetter(context, textView), null));
    }

    /**
     * Keeps the local search history under "searchRecord": newest first, no repeats, at most 10.
     */
    @SuppressWarnings("unchecked")
    public static void addSearchRecordList(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        Object stored = SPUtils.getObject(context, "searchRecord");
        ArrayList<String> list = stored == null ? new ArrayList<>() : (ArrayList<String>) stored;
        // Removing before inserting moves a repeated keyword to the front instead of keeping two
        // copies: [b, a, c] plus "a" becomes [a, b, c].
        list.remove(keyword);
        list.add(0, keyword);
        // Trims from the end, so the oldest entries go: with 10 stored, an eleventh new keyword
        // pushes out the last one.
        while (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        SPUtils.putObject(context, "searchRecord", list);
    }

    /**
     * Splits a countdown in seconds into hour, minute and second (indexes 0, 1 and 2).
     */
    public static List<Integer> cal(int seconds) {
        List<Integer> list = new ArrayList<>();
        // Example: 3725 gives 1 hour, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, and 3725 % 60 =
        // 5 seconds. Hours are not capped at 24, and negative input gives non-positive parts
        // because Java's % keeps the sign.
        list.add(seconds / 3600);
        list.add(seconds % 3600 / 60);
        list.add(seconds % 60);
        return list;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // The lookup only tests whether the package exists; only the not-found exception is
            // caught.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getClipboardContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, no clip or an empty clip the result is "", so callers never
        // get null.
        if (manager == null || !manager.hasPrimaryClip()) return "";
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // Only the first item is read; coerceToText turns items that are not text, such as URIs,
        // into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    /**
     * True when the clipboard holds text that is not blank.
     */
    public static boolean isClipboardContent(Context context) {
        return !TextUtils.isEmpty(getClipboardContent(context));
    }

    public static void clearClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) return;
        // clearPrimaryClip is available from Android P (API 28); older versions overwrite the clip
        // with empty text instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static int getNavigationBarHeight(Context context) {
        // Reads the platform's navigation_bar_height dimension, or gives 0 when there is no such
        // resource. The value is the resource size, whether or not a bar is on screen.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * linear: a LinearLayoutManager with the orientation given; otherwise a grid of that many
     * columns.
     */
    public static RecyclerView.LayoutManager getRecyclerLayoutManager(boolean linear, int value) {
        if (linear) {
            // Here value is the orientation (LinearLayoutManager.VERTICAL or HORIZONTAL); for the
            // grid it is the column count. Both use the application context from MyApplication.
            return new LinearLayoutManager(MyApplication.mContext, value, false);
        }
        return new GridLayoutManager(MyApplication.mContext, value);
    }

    public static String getSerialNumber(Context context) {
        // This ANDROID_ID is what SMSCodeLoginF sends as "SN"; null becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void installApk(Context context, String apkPath) {
        // The authority is the package name plus ".luckProvider", which must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a context that is not an activity; the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * True when a user is stored; otherwise opens the login screen and returns false.
     */
    public static boolean isLogin(Context context) {
        // Callers should stop when this returns false, because the login screen has already been
        // started.
        if (MyApplication.getLoginUser() != null) return true;
        context.startActivity(new Intent(context, LoginA.class));
        return false;
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    /**
     * Lowercase hex MD5 of the UTF-8 text.
     */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0–255, so %02x prints two hex digits: a byte of
                // -1 becomes ff, not a negative value.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be thrown.
            throw new IllegalStateException(e);
        }
    }
}
