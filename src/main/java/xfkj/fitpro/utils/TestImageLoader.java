/*
 * Glide-backed IZoomMediaLoader for an image preview library. Images load with full disk caching
 * and a shared default drawable for both placeholder and error. Load outcomes are relayed to the
 * library's MySimpleTarget callbacks. Memory clearing and stopping are forwarded to Glide, scoped
 * to the given context or fragment.
 */
package xfkj.fitpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import xfkj.fitpro.R;

public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void clearMemory(@NonNull Context c) {
        // Glide.clearMemory must be called on the main thread.
        Glide.get(c).clearMemory();
    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // dontAnimate turns off Glide's fade-in, so the placeholder is swapped for the loaded
        // image without a transition.
        Glide.with(fragment).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_image).placeholder(R.drawable.ic_default_image).dontAnimate())
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, @NonNull MySimpleTarget<Bitmap> simpleTarget) {
        // centerCrop scales the image to fill its target and crops the overflow.
        Glide.with(fragment).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_image).placeholder(R.drawable.ic_default_image).centerCrop())
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Null is passed because no error drawable is handed to the preview
                        // library.
                        simpleTarget.onLoadFailed(null);
                        // Returning false leaves Glide's default handling in place, so the
                        // request's target is still notified.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        // The preview library only learns that loading finished; the Drawable
                        // itself is not passed on.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .submit();
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the requests belonging to this fragment's Glide RequestManager.
        Glide.with(fragment).onStop();
    }

}
