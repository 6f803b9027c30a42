// Stand-in for the AdvancedLuban image compressor (not served here): scales each image to the max width and re-encodes it under the max size.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    public static final int CUSTOM_GEAR = 4;

    private final File cacheDir;
    private final List<File> files;
    private int maxSize;
    private int maxWidth;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban");
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban setMaxSize(int kb) {
        maxSize = kb;
        return this;
    }

    public Luban setMaxWidth(int px) {
        maxWidth = px;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** Only CUSTOM_GEAR is used: the limits set above apply. */
    public Luban putGear(int gear) {
        // The gear passed in is ignored here, so FIRST_GEAR or THIRD_GEAR also get only the limits
        // set above, while the real Luban compresses by each gear's own rules.
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromIterable(files).map(this::compressFile).subscribeOn(Schedulers.io());
    }

    public void launch(OnMultiCompressListener listener) {
        listener.onStart();
        asObservable().toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private File compressFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth, height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("无法读取图片: " + file.getPath());
        }
        boolean tooWide = maxWidth > 0 && width > maxWidth;
        // Nothing to do: the file is small enough and narrow enough, so it is returned as it is.
        if (!tooWide && (maxSize <= 0 || file.length() <= maxSize * 1024L)) {
            return file;
        }
        int targetWidth = tooWide ? maxWidth : width;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + file.getPath());
        }
        if (bitmap.getWidth() > targetWidth) {
            int targetHeight = Math.max(1, (int) ((long) bitmap.getHeight() * targetWidth / bitmap.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(format, quality, out);
        while (maxSize > 0 && out.size() > maxSize * 1024L && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(format, quality, out);
        }
        bitmap.recycle();
        cacheDir.mkdirs();
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File result = File.createTempFile("luban_", ext, cacheDir);
        try (FileOutputStream fos = new FileOutputStream(result)) {
            out.writeTo(fos);
        }
        return result;
    }
}
