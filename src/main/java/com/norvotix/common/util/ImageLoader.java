/*
 * Loads images into ImageView targets through Glide and compresses image files with Luban on a
 * background thread. Every loader first asks isContextAlive about the view's context and quietly
 * skips the load for a destroyed or finishing Activity, since Glide refuses loads for a destroyed
 * Activity. The short variants only fill in default placeholder or error resources and delegate to
 * a fuller variant, and the rounded and circle variants add RoundTransform or CircleTransform.
 */
package com.norvotix.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.norvotix.common.R;
import com.norvotix.common.base.callback.ResultCallback;
import com.norvotix.common.transform.CircleTransform;
import com.norvotix.common.transform.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.Luban;

/**
 * 加载图片工具类
 */

public class ImageLoader {


    /**
     * Null counts as dead and any non-Activity context, such as the application context, as alive;
     * an Activity passes only while it is neither destroyed nor finishing.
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

    public static void compressImage(Context context, String filePath, ResultCallback<File> listener) {
        try {
            // A non-null listener receives one File on the main thread: the compressed file on
            // success, or a File for the untouched filePath when compression throws or the chain
            // cannot be set up.
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws IOException {
                    // Runs on an io scheduler thread, where the blocking get call compresses
                    // filePath and returns the result; an IOException it throws reaches the error
                    // consumer below.
                    Luban.Builder builder = Luban.with(context.getApplicationContext());
                    builder.load(filePath);
                    File file = builder.get(filePath);
                    emitter.onNext(file);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            if (listener != null) {
                                listener.onResult(file);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // As when the work cannot start: the original file is handed on.
                            if (listener != null) {
                                listener.onResult(new File(filePath));
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures raised while the chain is assembled or subscribed on the calling
            // thread, before any background work runs.
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new File(filePath));
            }
        }
    }

    public static void loadFile(ImageView view, File file) {
        // Passes a gray color resource, which then serves as error and fallback image while
        // loading also shows that color.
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
                        .placeholder(R.color.text_color_999999)
                        .error(placeHolder)
                        .fallback(placeHolder)
                ).
                        into(view);
    }

    public static void loadUrl(ImageView view, String url) {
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
                        .centerCrop()
                        .placeholder(R.color.text_color_999999)
                        .error(placeHolder)
                        .fallback(placeHolder)
                )
                .into(view);
    }


    public static void loadUrlCircle(ImageView view, String url) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleTransform(view.getContext()))
                        .error(R.color.theme))
                .into(view);
    }

    public static void loadResource(ImageView view, int resId) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(resId)
                .apply(RequestOptions.centerCropTransform())
                .into(view);
    }

    public static void loadUrlDefault(ImageView view, String url) {
        loadUrlWithPlaceholders(view, url, R.color.text_color_999999, R.color.text_color_999999);
    }

    public static void loadUrlWithPlaceholders(ImageView view, String url, @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(placeHolder).error(errorHolder).fallback(errorHolder))
                .into(view);
    }

    public static void loadResourceRounded(ImageView view, int resId, int radius) {
        // The medium picture drawable becomes the error image; loading still shows the gray color.
        loadResourceRoundedWithPlaceholder(view, resId, radius, R.drawable.pic_place_holder_m);
    }

    public static void loadResourceRoundedWithPlaceholder(ImageView view, int resId, int radius, @DrawableRes int placeholder) {
        if (!isContextAlive(view.getContext())) {
            return;
        }
        Glide
                .with(view.getContext())
                .load(resId)
                .apply(new RequestOptions()
                        .placeholder(R.color.color_999999)
                        .error(placeholder)
                        .transform(new RoundTransform(view.getContext(), radius)))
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
                        .placeholder(R.color.color_999999)
                        .error(placeHolder)
                        .transform(new RoundTransform(view.getContext(), radius)))
                .into(view);
    }

    public static void loadUrlRounded(ImageView view, String url, int radius) {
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
                        .placeholder(R.color.color_999999)
                        .error(placeholder)
                        .transform(new RoundTransform(view.getContext(), radius)))
                .into(view);
    }

    public static void loadFileRounded(ImageView view, File file, int radius) {
        // Unlike the URL and resource rounded defaults, the error image here is the gray color
        // instead of the placeholder drawable.
        loadFileRoundedWithPlaceholder(view, file, radius, R.color.text_color_999999);
    }
}
