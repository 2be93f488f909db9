/*
 * Shows a picture (a local file path, or a URL such as a watch face's preview) in an ImageView
 * through Glide, drawn round when asked.
 */
package xfkj.fitpro.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class GlideUitls {

    public static void loadLocal(Context context, String url, ImageView imageView) {
        loadLocal(context, url, imageView, false);
    }

    public static void loadLocal(Context context, String url, ImageView imageView, boolean circle) {
        RequestBuilder<?> request = Glide.with(context).load(url);
        if (circle) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        request.into(imageView);
    }
}
