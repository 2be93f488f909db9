/*
 * Gives typed access to the layout_dialog_calendar_sport layout. It has the same five children as
 * LayoutDialogCalendarBinding plus a plain View, view_space, all under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind resolves all six children in order and
 * either builds the object or throws for the first one absent, so a returned binding never holds
 * null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ldf.calendar.view.MonthPager;

import xfkj.fitpro.R;

public final class LayoutDialogCalendarSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthPager calendarView;

  @NonNull
  public final ImageButton clImgBtnLeft;

  @NonNull
  public final ImageButton clImgBtnRight;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The only child not shared with LayoutDialogCalendarBinding. A layout without view_space fails
   * bind here, even when the other five children are present.
   */
  @NonNull
  public final View viewSpace;

  private LayoutDialogCalendarSportBinding(@NonNull LinearLayout rootView,
      @NonNull MonthPager calendarView, @NonNull ImageButton clImgBtnLeft,
      @NonNull ImageButton clImgBtnRight, @NonNull TextView tvCalendar,
      @NonNull TextView tvConfirm, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clImgBtnLeft = clImgBtnLeft;
    this.clImgBtnRight = clImgBtnRight;
    this.tvCalendar = tvCalendar;
    this.tvConfirm = tvConfirm;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCalendarSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller owns adding the returned root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCalendarSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching is done only by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_calendar_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCalendarSportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the shared exception code, with
    // id set to whichever child was searched last.
    missingId: {
      id = R.id.calendar_view;
      MonthPager calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_img_btn_left;
      ImageButton clImgBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (clImgBtnLeft == null) {
        break missingId;
      }

      id = R.id.cl_img_btn_right;
      ImageButton clImgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (clImgBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Searched last, so it is reported only when all five earlier children were found.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new LayoutDialogCalendarSportBinding((LinearLayout) rootView, calendarView,
          clImgBtnLeft, clImgBtnRight, tvCalendar, tvConfirm, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
