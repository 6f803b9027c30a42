/*
 * Maps a feature type to its runtime permissions and hands them to XXPermissions. Its two
 * callbacks are turned into one true or false answer for the caller.
 */
package com.xy.NetKao.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks the runtime permissions a feature needs (nothing is asked when they are already granted)
 * and reports whether all were granted.
 */
public class PermissonDialogUtil {

    public enum PermissonType {
        photoAndstore, voice, voiceComment
    }

    public interface OnGrantedPermissionCallback {
        void onGranted(boolean granted);
    }

    public static void granted(Context context, PermissonType type, OnGrantedPermissionCallback callback) {
        String[] permissions;
        // photoAndstore asks for the camera and for image reading. From Android 13 (TIRAMISU) that
        // is READ_MEDIA_IMAGES; below it, READ_EXTERNAL_STORAGE.
        if (type == PermissonType.photoAndstore) {
            permissions = new String[]{Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            // voice and voiceComment both ask for the microphone only.
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A partial grant is reported once, by onDenied.
                        if (all) callback.onGranted(true);
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // Any denial reports false, whether or not the user chose never to be
                        // asked again; the never flag is not looked at.
                        callback.onGranted(false);
                    }
                });
    }
}
