/*
 * Wraps the item_protocol_log row, a LinearLayout root with five TextViews for content, details,
 * hex data, time and type. inflate creates the tree and always passes it through bind. bind
 * resolves the five children in a fixed order and stops at the first missing one. The binding is
 * built only when all five are found, so every public field is non-null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class ItemProtocolLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These five fields are assigned once in the constructor and then only read, giving callers
   * direct access to each text view.
   */
  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvLogDetails;

  @NonNull
  public final TextView tvLogHexData;

  @NonNull
  public final TextView tvLogTime;

  @NonNull
  public final TextView tvLogType;

  private ItemProtocolLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLogContent,
      @NonNull TextView tvLogDetails, @NonNull TextView tvLogHexData, @NonNull TextView tvLogTime,
      @NonNull TextView tvLogType) {
    this.rootView = rootView;
    this.tvLogContent = tvLogContent;
    this.tvLogDetails = tvLogDetails;
    this.tvLogHexData = tvLogHexData;
    this.tvLogTime = tvLogTime;
    this.tvLogType = tvLogType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtocolLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtocolLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params. addView
    // then runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_protocol_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtocolLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The views are checked in the order content, details, hex data, time, type. For example, if
      // tv_log_hex_data is absent, id still holds that id when the break happens, and the message
      // names it even if the time and type views are also missing.
      id = R.id.tv_log_content;
      TextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      id = R.id.tv_log_details;
      TextView tvLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDetails == null) {
        break missingId;
      }

      id = R.id.tv_log_hex_data;
      TextView tvLogHexData = ViewBindings.findChildViewById(rootView, id);
      if (tvLogHexData == null) {
        break missingId;
      }

      id = R.id.tv_log_time;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      id = R.id.tv_log_type;
      TextView tvLogType = ViewBindings.findChildViewById(rootView, id);
      if (tvLogType == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new ItemProtocolLogBinding((LinearLayout) rootView, tvLogContent, tvLogDetails,
          tvLogHexData, tvLogTime, tvLogType);
    }
    // The numeric id is turned into its resource name so the NullPointerException says which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
