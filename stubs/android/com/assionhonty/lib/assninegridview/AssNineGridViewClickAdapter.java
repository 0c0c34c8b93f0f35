/*
 * Stand-in for AssNineGridView's AssNineGridViewClickAdapter (com.assionhonty.lib.assninegridview,
 * not served): the images of a grid; a tap opens the tapped one's big image in a full-screen
 * preview that a tap closes.
 */
package com.assionhonty.lib.assninegridview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.List;

public class AssNineGridViewClickAdapter {

    private final List<ImageInfo> imageInfo;

    public AssNineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    void onImageItemClick(Context context, AssNineGridView gridView, int index, List<ImageInfo> imageInfo) {
        ImageInfo image = imageInfo.get(index);
        Dialog preview = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> preview.dismiss());
        AssNineGridView.ImageLoader loader = AssNineGridView.getImageLoader();
        if (loader != null) {
            // the thumbnail, if the loader has it, shows until the big image arrives
            Bitmap cached = loader.getCacheImage(image.getThumbnailUrl());
            if (cached != null) {
                imageView.setImageBitmap(cached);
            }
            loader.onDisplayImage(context, imageView, image.getBigImageUrl());
        }
        preview.setContentView(imageView);
        preview.show();
    }
}
