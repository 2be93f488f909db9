/*
 * Turns the inflated message-setting row into an object that holds typed references to all six of
 * its child views, so callers do no lookups of their own. Both inflate overloads end in bind. bind
 * searches under the root for each required child in a fixed order, then either builds the holder
 * or throws naming the first view it could not find. The holder stores nothing but these final
 * references, and every one of them is non-null once construction succeeds.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

public final class LayoutListMsgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hline;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final SwitchCompat ivStatus;

  @NonNull
  public final TextView labMenuName;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTipsLabel;

  private LayoutListMsgSettingBinding(@NonNull LinearLayout rootView, @NonNull View hline,
      @NonNull ImageView ivLeft, @NonNull SwitchCompat ivStatus, @NonNull TextView labMenuName,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTipsLabel) {
    this.rootView = rootView;
    this.hline = hline;
    this.ivLeft = ivLeft;
    this.ivStatus = ivStatus;
    this.labMenuName = labMenuName;
    this.rlRoot = rlRoot;
    this.tvTipsLabel = tvTipsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With a null parent the root gets no layout params from a container and is
    // not added to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is done by
    // hand below, so inflate always returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_list_msg_setting, parent, false);
    // Setting attachToParent to true requires a non-null parent, because the root is added
    // straight to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListMsgSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.hline;
      // Lookups follow field order and stop at the first miss, so only that one ID is reported
      // even when several views are absent.
      View hline = ViewBindings.findChildViewById(rootView, id);
      if (hline == null) {
        break missingId;
      }

      id = R.id.iv_Left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_status;
      SwitchCompat ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.labMenuName;
      TextView labMenuName = ViewBindings.findChildViewById(rootView, id);
      if (labMenuName == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_tips_label;
      TextView tvTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails here with a ClassCastException
      // instead of the missing-view error.
      return new LayoutListMsgSettingBinding((LinearLayout) rootView, hline, ivLeft, ivStatus,
          labMenuName, rlRoot, tvTipsLabel);
    }
    // id still holds the last ID tried. If iv_status is absent, for example, the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
