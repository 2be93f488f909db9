/*
 * Shows a local image file in an ImageView through Glide, drawn round when asked.
 */
package xfkj.fitpro.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideUitls {
    public static void loadLocal(Context context, String path, ImageView imageView) {
        loadLocal(context, path, imageView, false);
    }

    public static void loadLocal(Context context, String path, ImageView imageView, boolean circle) {
        RequestOptions options = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        Glide.with(context).load(new File(path)).apply(options).into(imageView);
    }
}
