/*
 * Holds typed references to the views of the alarm_edit layout under a RelativeLayout root: two
 * buttons, seven day check boxes, a table layout and two LoopView pickers. inflate builds the tree
 * without attaching it, attaches it by hand when asked, then calls bind. bind looks up each
 * required child by id in a fixed order and builds the binding only if all are found. A missing
 * view stops the search at the first gap and throws a NullPointerException naming that resource,
 * so the layout and this lookup list must stay in step.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weigan.loopview.LoopView;

import xfkj.fitpro.R;

public final class AlarmEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatButton cancelId;

  @NonNull
  public final AppCompatButton confirmId;

  @NonNull
  public final CheckBox friId;

  @NonNull
  public final CheckBox monId;

  @NonNull
  public final TableLayout popLayout;

  @NonNull
  public final CheckBox satId;

  @NonNull
  public final CheckBox sunId;

  @NonNull
  public final CheckBox thuId;

  @NonNull
  public final LoopView timeHours;

  @NonNull
  public final LoopView timeMinute;

  @NonNull
  public final CheckBox tueId;

  @NonNull
  public final CheckBox wedId;

  private AlarmEditBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton cancelId,
      @NonNull AppCompatButton confirmId, @NonNull CheckBox friId, @NonNull CheckBox monId,
      @NonNull TableLayout popLayout, @NonNull CheckBox satId, @NonNull CheckBox sunId,
      @NonNull CheckBox thuId, @NonNull LoopView timeHours, @NonNull LoopView timeMinute,
      @NonNull CheckBox tueId, @NonNull CheckBox wedId) {
    this.root = root;
    this.cancelId = cancelId;
    this.confirmId = confirmId;
    this.friId = friId;
    this.monId = monId;
    this.popLayout = popLayout;
    this.satId = satId;
    this.sunId = sunId;
    this.thuId = thuId;
    this.timeHours = timeHours;
    this.timeMinute = timeMinute;
    this.tueId = tueId;
    this.wedId = wedId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards. That way bind gets the
    // inflated root, not the parent that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.alarm_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmEditBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the block can name the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block; only the path where all twelve views
    // are found returns.
    missingId: {
      id = R.id.cancel_id;
      AppCompatButton cancelId = ViewBindings.findChildViewById(rootView, id);
      if (cancelId == null) {
        break missingId;
      }

      id = R.id.confirm_id;
      AppCompatButton confirmId = ViewBindings.findChildViewById(rootView, id);
      if (confirmId == null) {
        break missingId;
      }

      id = R.id.fri_id;
      CheckBox friId = ViewBindings.findChildViewById(rootView, id);
      if (friId == null) {
        break missingId;
      }

      id = R.id.mon_id;
      CheckBox monId = ViewBindings.findChildViewById(rootView, id);
      if (monId == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      TableLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.sat_id;
      CheckBox satId = ViewBindings.findChildViewById(rootView, id);
      if (satId == null) {
        break missingId;
      }

      id = R.id.sun_id;
      CheckBox sunId = ViewBindings.findChildViewById(rootView, id);
      if (sunId == null) {
        break missingId;
      }

      id = R.id.thu_id;
      CheckBox thuId = ViewBindings.findChildViewById(rootView, id);
      if (thuId == null) {
        break missingId;
      }

      id = R.id.time_hours;
      LoopView timeHours = ViewBindings.findChildViewById(rootView, id);
      if (timeHours == null) {
        break missingId;
      }

      id = R.id.time_minute;
      LoopView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.tue_id;
      CheckBox tueId = ViewBindings.findChildViewById(rootView, id);
      if (tueId == null) {
        break missingId;
      }

      id = R.id.wed_id;
      CheckBox wedId = ViewBindings.findChildViewById(rootView, id);
      if (wedId == null) {
        break missingId;
      }

      // The cast assumes rootView is itself a RelativeLayout; any other root throws
      // ClassCastException.
      return new AlarmEditBinding((RelativeLayout) rootView, cancelId, confirmId, friId, monId,
          popLayout, satId, sunId, thuId, timeHours, timeMinute, tueId, wedId);
    }
    // Turns the numeric id into its full resource name for the message. Example: if only fri_id is
    // absent, the search stops there and the message names R.id.fri_id, not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
