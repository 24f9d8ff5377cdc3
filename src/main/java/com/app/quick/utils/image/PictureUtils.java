/*
 * Opens the picture selector for a single image, from the gallery or the camera, with Glide
 * previews and compression on. Both paths return to onActivityResult with
 * PictureConfig.CHOOSE_REQUEST, so that result does not tell the caller which path was used.
 */
package com.app.quick.utils.image;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureUtils {

    public static void chooseSinglePic(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(new GlideUtils())
                .selectionMode(PictureConfig.SINGLE).maxSelectNum(1).isCompress(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openCamera(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).imageEngine(new GlideUtils())
                .isCompress(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
