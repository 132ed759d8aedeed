package com.privatro.sff.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载模块
 */
public class ImageLoader {

    /**
     * 加载资源图片，并应用RequestOptions配置
     */
    public static void loadResourceCircleCrop(Context context, ImageView view, int resource) {
        // Every loader returns without loading when the context is an already destroyed Activity,
        // since Glide.with rejects destroyed activities. Other contexts always load.
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        // loadUrlCircleCrop uses the same chain with a URL.
        RequestOptions options = RequestOptions.circleCropTransform(); // 创建一个用于配置图片加载选项的RequestOptions实例
        Glide.with(context)   // 使用Glide库将图片加载到ImageView中
                .load(resource)    // 要加载的图片资源
                .dontAnimate()
                .apply(options)   // 使用上面创建的RequestOptions配置选项
                .into(view);      // 目标`ImageView`将被设置为加载后的图片。
    }

    /**
     * 加载资源图片
     */
    public static void loadResource(Context context, ImageView view, int resource) {
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        // loadUrlCached uses the same chain. loadUrl and loadFile differ only by leaving out the
        // centerCrop() call.
        Glide.with(context)
                .load(resource)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * Glide加载URL资源
     *
     * @param context 上下文
     * @param view    目标视图
     * @param url     图片URL
     */
    public static void loadUrlCached(Context context, ImageView view, String url) {
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * Glide加载URL资源
     *
     * @param context 上下文
     * @param view    目标视图
     * @param url     图片URL
     */
    public static void loadUrl(Context context, ImageView view, String url) {
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }


    /**
     * 加载文件中的图片
     *
     * @param context 上下文
     * @param view    目标视图
     * @param file    图片文件
     */
    public static void loadFile(Context context, ImageView view, File file) {
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context))
            return;
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * 加载资源图片，并设置占位图
     *
     * @param context 上下文
     * @param view    目标视图
     * @param resource 资源ID
     * @param placeholderResId 占位图资源ID
     */
    public static void loadResourceWithPlaceholder(Context context, ImageView view, int resource, int placeholderResId) {
        // placeholderResId is passed unchanged to placeholder, with no range check.
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        Glide.with(context)
                .load(resource)
                .placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }


    /**
     * 加载URL图片，并应用RequestOptions配置
     */
    public static void loadUrlCircleCrop(Context context, ImageView view, String url) {
        if (context instanceof Activity && AppUtils.isActivityDestroyed((Activity) context)) return;
        RequestOptions options = RequestOptions.circleCropTransform(); // 创建一个用于配置图片加载选项的RequestOptions实例
        Glide.with(context)   // 使用Glide库将图片加载到ImageView中
                .load(url)    // 要加载的图片资源
                .dontAnimate()
                .apply(options)   // 使用上面创建的RequestOptions配置选项
                .into(view);      //目标`ImageView`将被设置为加载后的图片。

    }
}
