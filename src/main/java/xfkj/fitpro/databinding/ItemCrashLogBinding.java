/*
 * Wraps the item_crash_log row, a LinearLayout root holding a CheckBox and a file-name TextView.
 * inflate creates the hierarchy and hands it to bind, which resolves both children by id. bind
 * fails fast with the resource name of the first child it cannot find, so callers never get a
 * binding with a null view.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemCrashLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cx;

  @NonNull
  public final TextView tvFileName;

  private ItemCrashLogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cx,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.cx = cx;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so it can supply layout params. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrashLogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, cx then tv_file_name, and id always holds the one being tried, so
    // the error names exactly that view.
    missingId: {
      id = R.id.cx;
      CheckBox cx = ViewBindings.findChildViewById(rootView, id);
      if (cx == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemCrashLogBinding((LinearLayout) rootView, cx, tvFileName);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
