/*
 * Gives typed access to the layout_dialog_calendar layout. The root is a LinearLayout holding a
 * MonthPager, two ImageButtons and two TextViews. Both inflate methods end in bind, which looks up
 * each child in a fixed order. It returns a binding only if all five exist; otherwise it throws a
 * NullPointerException naming the first one missing.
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

public final class LayoutDialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MonthPager, so the caller can use that class's own methods directly on this field.
   */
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

  private LayoutDialogCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MonthPager calendarView, @NonNull ImageButton clImgBtnLeft,
      @NonNull ImageButton clImgBtnRight, @NonNull TextView tvCalendar,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clImgBtnLeft = clImgBtnLeft;
    this.clImgBtnRight = clImgBtnRight;
    this.tvCalendar = tvCalendar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; passing false keeps the return value the root
    // that bind expects to search.
    View root = inflater.inflate(R.layout.layout_dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found. For
    // example, if cl_img_btn_right is missing, id ends as that id and tv_calendar and tv_confirm
    // are not searched.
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

      // The cast requires a LinearLayout root; if the layout's top element is another type,
      // ClassCastException is thrown.
      return new LayoutDialogCalendarBinding((LinearLayout) rootView, calendarView, clImgBtnLeft,
          clImgBtnRight, tvCalendar, tvConfirm);
    }
    // getResourceName makes the message readable by giving the entry name of the missing id
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
