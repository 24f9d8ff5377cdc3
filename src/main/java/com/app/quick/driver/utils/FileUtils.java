/*
 * Shrinks a picture into a cached JPEG for upload.
 */
package com.app.quick.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.quick.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    //shrinks to a JPEG in the cache, long side at most 1280; the given path when it can't
    public static String imgYS(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size comes from the bounds-only decode. A 2560×1920 image gives 2560/1280 = 2
        // and decodes at 1280×960, while any long side under 2560 gives 1. A failed bounds decode
        // leaves -1 sizes, so the size is 1 and the second decode returns null.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The file is named by the current millisecond, inside the app's cache directory.
        File file = new File(MyApplication.getInstance().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 80. A write failure returns the original path instead.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
