/*
 * Binds the activity_wx_sport layout, whose root is a LinearLayout, holding a title section with
 * its own nested binding plus an ImageView and its LinearLayout container. inflate and bind work
 * as in the other bindings, looking up each ID in order and throwing on the first one that is
 * missing.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

/**
 * A view binding for the layout file: activity_wx_sport.xml.
 */
public final class ActivityWxSportBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds a nested binding object rather than a view; it wraps the title_chunk child, and
     * callers reach that child's views through it.
     */
    @NonNull
    public final TitleLayoutBinding titleChunk;
    @NonNull
    public final ImageView wxqrcode;
    @NonNull
    public final LinearLayout wxqrcodebox;

    private ActivityWxSportBinding(@NonNull LinearLayout rootView,
            @NonNull TitleLayoutBinding titleChunk, @NonNull ImageView wxqrcode,
            @NonNull LinearLayout wxqrcodebox) {
        this.rootView = rootView;
        this.titleChunk = titleChunk;
        this.wxqrcode = wxqrcode;
        this.wxqrcodebox = wxqrcodebox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxSportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wx_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxSportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_chunk;
            // Typed as a plain View, so this lookup enforces no widget class; only its presence is
            // checked before the view is passed on.
            View titleChunk = ViewBindings.findChildViewById(rootView, id);
            if (titleChunk == null) {
                break missingId;
            }
            // The nested binding is built as soon as title_chunk is found, before wxqrcode and
            // wxqrcodebox are looked up.
            TitleLayoutBinding binding_titleChunk = TitleLayoutBinding.bind(titleChunk);

            id = R.id.wxqrcode;
            ImageView wxqrcode = ViewBindings.findChildViewById(rootView, id);
            if (wxqrcode == null) {
                break missingId;
            }

            id = R.id.wxqrcodebox;
            LinearLayout wxqrcodebox = ViewBindings.findChildViewById(rootView, id);
            if (wxqrcodebox == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all three lookups have succeeded.
            return new ActivityWxSportBinding((LinearLayout) rootView, binding_titleChunk, wxqrcode,
                    wxqrcodebox);
        }
        // id still holds whichever of the three IDs failed, and its resource name is put into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
