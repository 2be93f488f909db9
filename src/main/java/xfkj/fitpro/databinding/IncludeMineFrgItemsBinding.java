/*
 * Binds the include_mine_frg_items layout, whose root is a CardView holding seven text rows and
 * two plain views. The inflate overloads create the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks up the nine children by id, in the order the
 * fields are declared. It throws a NullPointerException naming the first id it cannot find and
 * builds the binding only when all are present. The two plain views are typed as View, so callers
 * get no widget-specific methods on them.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;

@SuppressWarnings("UnusedDeclaration")
public final class IncludeMineFrgItemsBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete CardView type, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as View because bind asks findChildViewById for a View, so any widget class at that id
   * satisfies it.
   */
  @NonNull
  public final View dividerWechat;

  @NonNull
  public final View spaceModifyPsd;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvMyComplish;

  @NonNull
  public final TextView tvMyWeekMonthReport;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvWechat;

  private IncludeMineFrgItemsBinding(@NonNull CardView rootView, @NonNull View dividerWechat,
      @NonNull View spaceModifyPsd, @NonNull TextView tvAbout, @NonNull TextView tvFeedback,
      @NonNull TextView tvModifyPwd, @NonNull TextView tvMyComplish,
      @NonNull TextView tvMyWeekMonthReport, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.dividerWechat = dividerWechat;
    this.spaceModifyPsd = spaceModifyPsd;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvModifyPwd = tvModifyPwd;
    this.tvMyComplish = tvMyComplish;
    this.tvMyWeekMonthReport = tvMyWeekMonthReport;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineFrgItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, producing a standalone CardView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineFrgItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching is requested, so bind always receives the
    // CardView itself and not the parent.
    View root = inflater.inflate(R.layout.include_mine_frg_items, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineFrgItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The nine lookups run top to bottom. For example, if only tv_feedback is absent, id is
    // R.id.tv_feedback at the break and the remaining five lookups never run.
    missingId: {
      id = R.id.divider_wechat;
      View dividerWechat = ViewBindings.findChildViewById(rootView, id);
      if (dividerWechat == null) {
        break missingId;
      }

      id = R.id.space_modify_psd;
      View spaceModifyPsd = ViewBindings.findChildViewById(rootView, id);
      if (spaceModifyPsd == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_modify_pwd;
      TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_my_complish;
      TextView tvMyComplish = ViewBindings.findChildViewById(rootView, id);
      if (tvMyComplish == null) {
        break missingId;
      }

      id = R.id.tv_my_week_month_report;
      TextView tvMyWeekMonthReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWeekMonthReport == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The CardView cast happens only after every lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new IncludeMineFrgItemsBinding((CardView) rootView, dividerWechat, spaceModifyPsd,
          tvAbout, tvFeedback, tvModifyPwd, tvMyComplish, tvMyWeekMonthReport, tvPersonalInfo,
          tvWechat);
    }
    // getResourceName gives the full package:type/entry name for the failed id; if the id is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
