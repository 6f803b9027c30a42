/*
 * Opens an image-picking gallery once photo and storage permission is granted, and compresses
 * images. Each public create overload takes an Activity or Fragment and waits for
 * PermissonDialogUtil to report permission. It then hands a PictureSelector to a private create,
 * which sets Glide loading, single or multiple selection, the nested ImageFileCompressEngine and
 * the nested camera listener. One pair of overloads reduces the picked items to path strings for
 * OnCallbackListener; the other passes the library's own listener straight through. compressBitmap
 * and compressFiles run apart from the picker, using the advanced Luban library, and report files
 * through OnCompressListener.
 */
package com.xy.NetKao.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.util.PermissonDialogUtil;
import com.xy.NetKao.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class PictureSelectorManage {
    /**
     * Starts the picker from an Activity, but only after every permission in the photoAndstore
     * group is granted. If any is refused, onGranted gets false and nothing else happens: the
     * picker is not opened and neither onResult nor onCancel reaches the caller.
     */
    public static void create(Activity activity, List<LocalMedia> selectedData, int maxSelectNum, OnCallbackListener onCallbackListener) {
        PermissonDialogUtil.granted(activity, PermissonDialogUtil.PermissonType.photoAndstore, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    create(PictureSelector.create(activity), selectedData, maxSelectNum, onCallbackListener);
                }
            }
        });
    }

    /**
     * Same as the Activity version, but for a Fragment. Permission is asked through
     * fragment.getContext(), and the picker is created from the fragment itself so that its result
     * returns there.
     */
    public static void create(Fragment fragment, List<LocalMedia> selectedData, int maxSelectNum, OnCallbackListener onCallbackListener) {
        PermissonDialogUtil.granted(fragment.getContext(), PermissonDialogUtil.PermissonType.photoAndstore, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    create(PictureSelector.create(fragment), selectedData, maxSelectNum, onCallbackListener);
                }
            }
        });
    }

    /**
     * Builds the shared picker setup for the OnCallbackListener overloads. The selection mode
     * follows maxSelectNum: 1 (or 0 or a negative number) gives SINGLE, and 9 gives MULTIPLE with
     * at most 9 items. selectedData makes the picker open with those items already ticked.
     */
    private static void create(PictureSelector pictureSelector, List<LocalMedia> selectedData, int maxSelectNum, OnCallbackListener onCallbackListener) {
        pictureSelector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setSelectedData(selectedData)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null listener is allowed; the result is then thrown away.
                        if (onCallbackListener != null) {
                            // Turns each picked LocalMedia into its getAvailablePath string,
                            // keeping the picker's order. Three picked images give a list of three
                            // paths.
                            ArrayList<String> localPaths = new ArrayList<>();
                            for (LocalMedia localMedia : result) {
                                localPaths.add(localMedia.getAvailablePath());
                            }
                            onCallbackListener.onResult(localPaths);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Passes a user cancel through, so callers can tell "nothing picked" apart
                        // from an empty result.
                        if (onCallbackListener != null) {
                            onCallbackListener.onCancel();
                        }
                    }
                });
    }

    /**
     * 打开相册界面
     *
     * @param selectedData     显示已经选择的照片
     * @param maxSelectNum     最大可选择数量
     * @param onResultCallbackListener 返回数据 回调监听
     */
    public static void create(Activity activity, List<LocalMedia> selectedData, int maxSelectNum, OnResultCallbackListener onResultCallbackListener) {
        // Works like the OnCallbackListener overload, but the caller receives the full LocalMedia
        // objects. If permission is not fully granted, this listener is not called either.
        PermissonDialogUtil.granted(activity, PermissonDialogUtil.PermissonType.photoAndstore, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    create(PictureSelector.create(activity), selectedData, maxSelectNum, onResultCallbackListener);
                }
            }
        });
    }

    public static void create(Fragment fragment, List<LocalMedia> selectedData, int maxSelectNum, OnResultCallbackListener onResultCallbackListener) {
        // The Fragment form of the LocalMedia-result overload; it uses the same all-granted check.
        PermissonDialogUtil.granted(fragment.getContext(), PermissonDialogUtil.PermissonType.photoAndstore, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                if (isAllGranted) {
                    create(PictureSelector.create(fragment), selectedData, maxSelectNum, onResultCallbackListener);
                }
            }
        });
    }

    /**
     * Uses the same settings as the path-string variant, so a change to one of the two private
     * create methods usually has to be made in the other as well.
     */
    private static void create(PictureSelector pictureSelector, List<LocalMedia> selectedData, int maxSelectNum, OnResultCallbackListener onResultCallbackListener) {
        pictureSelector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setSelectedData(selectedData)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .forResult(onResultCallbackListener);
    }

    /**
     * 外部预览功能
     */
    public static void externalPreview(Activity activity, int position, List<LocalMedia> localMedias, OnExternalPreviewEventListener previewEventListener) {
        // Opens a preview of localMedias starting at index position, with no permission check. The
        // list is cast to ArrayList, so the caller must pass an ArrayList at runtime; any other
        // List type throws ClassCastException.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(previewEventListener)
                .startActivityPreview(position, true, (ArrayList<LocalMedia>) localMedias);
    }

    /**
     * Builds one File per item from getRealPath, keeping the order, then compresses them.
     * selectedData must not be null, because size() is called on it directly.
     */
    public static void compressBitmap(Context context, List<LocalMedia> selectedData, OnCompressListener onCompressListener) {
        List<File> comPressFiles = new ArrayList<>();
        for (int i = 0; i < selectedData.size(); i++) {
            LocalMedia localMedia =  selectedData.get(i);

            //压缩前文件 信息
            comPressFiles.add(new File(localMedia.getRealPath()));
        }
        // An empty selection skips Luban and reports success at once with the empty list. This way
        // the caller's continuation still runs.
        if (comPressFiles.size() <= 0) {
            if (onCompressListener != null) {
                onCompressListener.onSuccess(comPressFiles);
            }
            return;
        }
        compressFiles(context, comPressFiles, onCompressListener);
    }

    /**
     * Compresses the given files together and reports the result through onCompressListener.
     * Toasts use the application context, so they work even when the calling screen is gone.
     */
    public static void compressFiles(Context context, List<File> comPressFiles, OnCompressListener onCompressListener) {
        Luban.compress(context, comPressFiles)
                .setMaxSize(500)//大于这个值，进行压缩  单位kb
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(Luban.CUSTOM_GEAR) //设置 CUSTOM_GEAR 压缩时 使用以下参数
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前回调，可以在此方法中开启async进度条
                        ToastUtils.showToast(MyApplication.mContext, "正在压缩图片...");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        //压缩结束后回调，可以在此方法中关闭loading,并处理压缩好的文件
                        ToastUtils.showToast(MyApplication.mContext, "压缩成功");
                        if (onCompressListener != null) {
                            onCompressListener.onSuccess(fileList);
                        }
                    }

                    // On failure the toast shows the exception message, and the caller still gets
                    // onSuccess, but with the original uncompressed files. A listener cannot tell
                    // failure from success by the callback alone.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(MyApplication.mContext, e.getMessage());
                        if (onCompressListener != null) {
                            onCompressListener.onSuccess(comPressFiles);
                        }
                    }
                });
    }

    /**
     * The result type for the path-string create overloads: onResult receives one path per picked
     * item, and onCancel is called when the user backs out.
     */
    public interface OnCallbackListener {
        void onResult(ArrayList<String> paths);

        void onCancel();
    }

    public interface OnSingleCompressListener {
        void onSuccess(File file);
    }

    /**
     * Receives the compressed files, or the input files when compression failed or there was
     * nothing to compress.
     */
    public interface OnCompressListener {
        void onSuccess(List<File> comPressFiles);
    }

    /**
     * The compress engine that PictureSelector calls with the source Uris of the picked images. It
     * compresses them with the top.zibin Luban library and reports each result back by source key
     * through call.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Images at or below the ignoreBy threshold of 100 are passed over by Luban rather
            // than recompressed.
            top.zibin.luban.Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source extension and replaces the file name. For example,
                            // ".../IMG_1.png" becomes the name DateUtils.getCreateFileName builds
                            // from "CMP_", followed by ".png". A path with no "." at all gets
                            // ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String extension = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + extension;
                        }
                    }).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning true lets Luban compress the path. Local image paths (not
                            // http) are compressed; any other path is compressed unless it is a
                            // GIF, so GIFs outside the first branch are left untouched.
                            if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                                return true;
                            }
                            return !PictureMimeType.isUrlHasGif(path);
                        }
                    })
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // Reports the compressed file's absolute path against its source key,
                            // so the picker can match each result to its item.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // On error the source is reported with a null path, so the picker is
                            // still told about that item.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Replaces the picker's camera with SimpleCameraX when the user chooses to shoot. The mode the
     * picker asks for (cameraMode) is passed straight through.
     */
    private static class MeOnCameraInterceptListener implements OnCameraInterceptListener {
        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            //自定义相机
            SimpleCameraX camera = SimpleCameraX.of();
            camera.isAutoRotation(true);//自动旋转 处理摄影角度
            //SimpleCameraX.OPEN_CAMERA_TYPE系统相机  SimpleCameraX.OPEN_CAMERA_X 仿微信CameraX 默认SimpleCameraX为CameraX 完全仿微信界面 如果需要使用系统相机传入 OPEN_CAMERA_TYPE
            camera.setCameraMode(cameraMode);
            //建议录制低于 5M
            //令视频码率降低的方法: 增加视频帧率:一般录像可选24帧/秒，如果减低帧率，视频码率会降低。降低分辨率：
            // 小画面分辨率行数降低，也可以降低码率当然降低分辨率，画面就模糊了。修改编码方式：
            // 例如Mjpg编码，压缩比高，码率就会低。但压缩比高的编码单帧图像画质都不怎么好，慎用
            camera.setVideoFrameRate(25);// 视频帧率 越小视频的容量越小
            // 3 * 1024 * 1024 = 3,145,728 bits per second.
            camera.setVideoBitRate(3 * 1024 * 1024); //视频比特率 建议1.5M-5M 直接影响视频的清晰度
            camera.isDisplayRecordChangeTime(true);//显示录制滚动进度条
            camera.isManualFocusCameraPreview(true); //仿微信长焦距聚焦
            camera.isZoomCameraPreview(false);//仿微信双手拉近远离缩放
            camera.setRecordVideoMaxSecond(10);//录制最大时长 ，与假如小于1分钟按住录制时长一至    // 建议10S 或者 15S
            camera.setRecordVideoMinSecond(1);//录制最小时长
            camera.setImageEngine(new CameraImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    Glide.with(context).load(url).into(imageView);
                }
            });
            // requireActivity() throws IllegalStateException if the fragment is not attached. The
            // result returns to the fragment under requestCode.
            camera.start(fragment.requireActivity(), fragment, requestCode);
        }
    }
}
