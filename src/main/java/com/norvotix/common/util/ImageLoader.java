package com.norvotix.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.norvotix.common.R;
import com.norvotix.common.base.callback.ResultCallback;
import com.norvotix.common.transform.CircleTransform;
import com.norvotix.common.transform.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;

/**
 * 加载图片工具类
 */

public class ImageLoader {


    /**
     * Glide.with on a destroyed Activity throws, so every loader checks this first and skips the
     * load. A null context counts as dead, and any context that is not an Activity counts as
     * alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    @Nullable
    public static void compressImage(Context context, String filePath, ResultCallback<File> listener) {
        try {
            f.b.c.d(new f.b.f_2<File>() {
                @Override
                public void a(f.b.e_2<File> emitter) throws IOException {
                    // The application context is used so the background work does not keep the
                    // caller's Activity.
                    Luban.Builder builder = Luban.with(context.getApplicationContext());
                    builder.i(filePath);
                    File file = builder.h(filePath);
                    emitter.c(file);
                    emitter.onComplete();
                }
            })
                    .m(f.b.p.a.a())
                    .e(f.b.j.b.a.a())
                    .i(new f.b.m.c<File>() {
                        @Override
                        public void accept(File file) {
                            // With a null listener the compressed file is dropped.
                            if (listener != null) {
                                listener.onResult(file);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new File(filePath));
            }
        }
    }

    public static void loadFile(ImageView view, File file) {
        // The text_color_999999 colour resource is passed as the placeholder.
        loadFileWithPlaceholder(view, file, R.color.text_color_999999);
    }

    public static void loadFileWithPlaceholder(ImageView view, File file, @DrawableRes int placeHolder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(file)
                .apply(new RequestOptions()
                        .Z(R.color.text_color_999999)
                        .j(placeHolder)
                        .k(placeHolder)
                ).
                        into(view);
    }

    public static void loadUrl(ImageView view, String url) {
        // The text_color_999999 colour resource is passed as the placeholder.
        loadUrlWithPlaceholder(view, url, R.color.text_color_999999);
    }

    public static void loadUrlWithPlaceholder(ImageView view, String url, @DrawableRes int placeHolder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .c()
                        .Z(R.color.text_color_999999)
                        .j(placeHolder)
                        .k(placeHolder)
                )
                .into(view);
    }


    /**
     * Glide.with(view) binds the request to the view's Fragment or Activity, where the other
     * loaders bind to the view's context.
     */
    public static void loadUrlCircle(ImageView view, String url) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleTransform(view.getContext()))
                        .j(R.color.theme))
                .into(view);
    }

    /**
     * url is a resource id here, not a string address.
     */
    public static void loadResource(ImageView view, int url) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(RequestOptions.p0())
                .into(view);
    }

    public static void loadUrlDefault(ImageView view, String url) {
        // The same grey colour is used for both placeholder and error, which
        // loadUrlWithPlaceholders lets differ.
        loadUrlWithPlaceholders(view, url, R.color.text_color_999999, R.color.text_color_999999);
    }

    public static void loadUrlWithPlaceholders(ImageView view, String url, @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(RequestOptions.p0().Z(placeHolder).j(errorHolder).k(errorHolder))
                .into(view);
    }

    public static void loadResourceRounded(ImageView view, int url, int radius) {
        // The default placeholder is pic_place_holder_m; radius goes unchanged to RoundTransform.
        loadResourceRoundedWithPlaceholder(view, url, radius, R.drawable.pic_place_holder_m);
    }

    public static void loadResourceRoundedWithPlaceholder(ImageView view, int url, int radius, @DrawableRes int placeholder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .Z(R.color.color_999999)
                        .j(placeholder)
                        .i0(new RoundTransform(view.getContext(), radius)))
                .into(view);
    }

    public static void loadFileRoundedWithPlaceholder(ImageView view, File file, int radius, @DrawableRes int placeHolder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(file)
                .apply(new RequestOptions()
                        .Z(R.color.color_999999)
                        .j(placeHolder)
                        .i0(new RoundTransform(view.getContext(), radius)))
                .into(view);
    }

    public static void loadUrlRounded(ImageView view, String url, int radius) {
        // The default placeholder is pic_place_holder_m; radius goes unchanged to RoundTransform.
        loadUrlRoundedWithPlaceholder(view, url, radius, R.drawable.pic_place_holder_m);
    }

    public static void loadUrlRoundedWithPlaceholder(ImageView view, String url, int radius, @DrawableRes int placeholder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .Z(R.color.color_999999)
                        .j(placeholder)
                        .i0(new RoundTransform(view.getContext(), radius)))
                .into(view);
    }

    public static void loadFileRounded(ImageView view, File file, int radius) {
        // Unlike the other rounded defaults, this one passes the text_color_999999 colour instead
        // of pic_place_holder_m.
        loadFileRoundedWithPlaceholder(view, file, radius, R.color.text_color_999999);
    }
}
