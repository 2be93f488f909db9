/*
 * Binds the three views of include_layout_mine_top: an avatar image, a user id text and a user
 * name text. Unlike the sibling bindings, inflate has no standalone form. It inflates into a
 * required parent, attaching at once, and then binds that parent, so getRoot returns the caller's
 * ViewGroup. bind searches the given view for each id and throws on the first one that is missing.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import xfkj.fitpro.R;
import xfkj.fitpro.view.RxRunTextView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeLayoutMineTopBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; after inflate, that is the
   * parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final RxRunTextView tvUserName;

  private IncludeLayoutMineTopBinding(@NonNull View rootView,
      @NonNull CircleImageView circleImageView, @NonNull TextView tvUserId,
      @NonNull RxRunTextView tvUserName) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutMineTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so a null parent would leave nothing to bind;
    // this check fails early with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_layout_mine_top, parent);
    // Binds the parent itself, so the lookups search everything inside parent, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static IncludeLayoutMineTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circle_imageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      RxRunTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // No cast is needed because the root field accepts any View.
      return new IncludeLayoutMineTopBinding(rootView, circleImageView, tvUserId, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
