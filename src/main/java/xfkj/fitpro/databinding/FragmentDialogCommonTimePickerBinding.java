/*
 * Binds the fragment_dialog_common_time_picker layout: the CalendarView (calendar) under a
 * LinearLayout root. Written in the form the view-binding compiler generates.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import xfkj.fitpro.R;

/**
 * View binding, not data binding: there are no dirty flags or rebinds, only direct references
 * fixed at bind time.
 */
public final class FragmentDialogCommonTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  private FragmentDialogCommonTimePickerBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for its layout parameters; attaching happens afterwards, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dialog_common_time_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonTimePickerBinding bind(@NonNull View rootView) {
    int id = R.id.calendar;
    // Searches the root's descendants by id; null means the inflated layout lacks the calendar.
    CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
    if (calendar == null) {
      // Fails at once, naming the missing id, instead of handing out a binding with a null view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentDialogCommonTimePickerBinding((LinearLayout) rootView, calendar);
  }
}
