/*
 * Wraps Glide to load images into ImageView widgets, and to fetch a file that it decodes into a
 * Bitmap. Most show overloads apply the static options with the template placeholder drawable,
 * adding their own error, placeholder or size settings. showAndLogcatError and showCache build
 * their own options instead, and showCache loads through the application instance with full disk
 * caching.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.atuding.zhongxingprint.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telrovex.app.base.PrintApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {


    /**
     * Shared defaults used by the show overloads, with the template placeholder drawable for both
     * the loading and error states.
     */
    public static RequestOptions options = new RequestOptions()
            .error(R.drawable.bg_template_placeholder)
            .placeholder(R.drawable.bg_template_placeholder);

    /**
     * submit returns at once, and get blocks until Glide has the file. This method therefore waits
     * on its calling thread, and it returns null after an execution error or an interruption.
     */
    public static Bitmap loadBitmapFile(Context context, String url) {
        FutureTarget<File> target = Glide.with(context)
                .asFile()
                .load(url)
                .submit();
        try {
            File file = target.get();
            // decodeFile yields null when the downloaded bytes are not a decodable image.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SIZE_ORIGINAL loads the image at its full source size instead of scaling it to the view
     * bounds.
     */
    public static void show(Context context, String url, int placeholder, int error, ImageView view) {
        if (context != null) {
            Glide.with(context).load(url)
                    .apply(options
                            .error(error)
                            .placeholder(placeholder))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(view);
        }
    }

    public static void show(Context context, String url, int erroDrawable, ImageView view) {
        if (context != null) {
            Glide.with(context).load(url)
                    .apply(options
                            .error(erroDrawable))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(view);
        }
    }

    public static void show(Context context, String url, ImageView view) {
        if (context != null) {
            Glide.with(context).load(url)
                    .apply(options)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(view);
        }
    }

    /**
     * The image is decoded at the given width and height instead of its original size.
     */
    public static void show(Context context, String url, ImageView view, int width, int height) {
        if (context != null) {
            Glide.with(context).load(url)
                    .apply(options.override(width, height)).into(view);
        }
    }

    public static void show(Context context, String url, ImageView view, int width, int height, int error, int placeholder) {
        if (context != null) {
            Glide.with(context).load(url)
                    .apply(options.override(width, height).error(error).placeholder(placeholder)).into(view);
        }
    }

    public static void showAndLogcatError(Context context, String url, ImageView view) {
        if (context != null) {
            // Builds a fresh options object, so this call uses fitCenter and the template
            // placeholder regardless of the shared options.
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.bg_template_placeholder)
                            .error(R.drawable.bg_template_placeholder)
                            .fitCenter()
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            String banner = "Image load failed for URL: " + url;
                            // Returning false lets Glide go on to show the error drawable on the
                            // target.
                            return false;  // Return true if you're handling the error yourself
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * 显示图片优先取缓存
     */
    public static void showCache(Context context, String image, ImageView imageView) {
        // This local options object hides the static field and uses the launcher icon for both the
        // loading and error states.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher);

        if (context != null) {
            // context is only checked for null; the request is bound to the application instance.
            // DiskCacheStrategy.ALL caches both the source data and the decoded result.
            Glide.with(PrintApplication.getInstance()).load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .error(R.mipmap.ic_launcher)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imageView);
        }


    }


}
