/*
 * Lets the picture selector load its images through Glide. Each ImageEngine method here funnels
 * into concerImg, which loads the url into the view using the view's own context.
 */
package com.app.quick.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideUtils implements ImageEngine {

    public static void concerImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        concerImg(imageView, url);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        concerImg(imageView, url);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        concerImg(imageView, url);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        concerImg(imageView, url);
    }
}
