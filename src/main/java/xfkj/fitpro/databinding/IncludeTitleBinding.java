/*
 * Binds the include_title layout: a Toolbar root holding back, left and right images, a right
 * image button, a right text button, a title and a finish label. The inflate overloads create the
 * layout detached, optionally add it to a parent, and pass its root to bind. bind looks up eight
 * children by id in declaration order and takes the toolbar field from the root itself. It throws
 * a NullPointerException naming the first missing id.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.RxRunTextView;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageButton imgBtnRight;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  /**
   * The same object as rootView; bind fills both from the view it was passed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A RelativeLayout found by id inside the toolbar, separate from imgBack.
   */
  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final RxRunTextView toolbarTitle;

  @NonNull
  public final TextView tvFinish;

  private IncludeTitleBinding(@NonNull Toolbar rootView, @NonNull AppCompatButton btnRight,
      @NonNull ImageView imgBack, @NonNull ImageButton imgBtnRight, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarBack,
      @NonNull RxRunTextView toolbarTitle, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.imgBack = imgBack;
    this.imgBtnRight = imgBtnRight;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any attaching happens in the next step, so the
    // binding's root is always the Toolbar.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break, id names the view not found. For
    // instance, a missing img_left stops the search before img_right, toolbar_back, toolbar_title
    // and tv_finish are looked up.
    missingId: {
      id = R.id.btn_right;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_btn_right;
      ImageButton imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // Taken from the root rather than by id; a root that is not a Toolbar makes this cast throw
      // ClassCastException before the remaining lookups.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      RxRunTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the toolbar field and getRoot return the
      // same view.
      return new IncludeTitleBinding((Toolbar) rootView, btnRight, imgBack, imgBtnRight, imgLeft,
          imgRight, toolbar, toolbarBack, toolbarTitle, tvFinish);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
