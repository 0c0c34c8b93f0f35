/*
 * Loads each image URL with Glide into the ImageView the nine-grid view supplies, center-cropping
 * it and then rounding its corners by 4 dp, converted to pixels for the context's screen density.
 * The cache lookup returns null for every URL.
 */
package com.norvotix.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GlideImageLoader implements AssNineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        // CenterCrop is listed before RoundedCorners, so the corners are cut from the already
        // cropped image that fills the view.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop()
                , new RoundedCorners(UIUtil.dip2px(context, 4.0)));
        Glide.with(context).load(url).apply(requestOptions)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
