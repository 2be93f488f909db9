/*
 * Attaches the views of DfuActivity's layout to the activity's fields and sends taps on four
 * controls to the activity's single onClick method. unbind reverses both steps. The constructor
 * finds each view under one root view and casts it to the field's type. It also keeps the four
 * clickable views in private fields so that unbind can remove their listeners later. Each binding
 * may be unbound only once.
 */
package com.brabevan.omtoolbox.dfu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevan.omtoolbox.R;

public class DfuActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DfuActivity target;

  /**
   * The same instance as target.btnSure, but typed as a plain View and kept only so unbind can
   * remove its listener.
   */
  private View sureButtonView;
  private View expandFileView;
  private View selectFileView;
  private View updateView;

  @UiThread
  public DfuActivity_ViewBinding(DfuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DfuActivity_ViewBinding(final DfuActivity target, View source) {
    // Every lookup is required. A missing id, or a view of a different type, throws an exception
    // whose message names the field given in the description string, so the layout and the
    // activity fields must stay in step.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
    target.rbNet = Utils.findRequiredViewAsType(source, R.id.rb_net, "field 'rb_net'", RadioButton.class);
    target.rlChipModel = Utils.findRequiredViewAsType(source, R.id.rl_chip_model, "field 'rl_chip_model'", RelativeLayout.class);
    target.etChipModel = Utils.findRequiredViewAsType(source, R.id.et_chip_model, "field 'et_chip_model'", EditText.class);
    View view;
    // Clickable views are found once as a plain View, cast for the activity field, and the same
    // instance is stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureButtonView = view;
    // The debouncing listener drops a tap that arrives before an earlier tap has been handled. All
    // four controls go to the same onClick, which receives the tapped view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlDfuFile = Utils.findRequiredViewAsType(source, R.id.rl_dfu_file, "field 'rl_dfu_file'", RelativeLayout.class);
    target.tvDfuFileName = Utils.findRequiredViewAsType(source, R.id.tv_dfu_file_name, "field 'tv_dfu_file_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_expload, "field 'iv_file_expload' and method 'onClick'");
    target.ivFileExpload = Utils.castView(view, R.id.iv_file_expload, "field 'iv_file_expload'", ImageView.class);
    expandFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tv_update_desc'", TextView.class);
    target.rbLocal = Utils.findRequiredViewAsType(source, R.id.rb_local, "field 'rb_local'", RadioButton.class);
    target.tlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'tl_file'", TableLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tvFileStatus = Utils.findRequiredViewAsType(source, R.id.tv_file_status, "field 'tv_file_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_file, "field 'btn_select_file' and method 'onClick'");
    target.btnSelectFile = Utils.castView(view, R.id.btn_select_file, "field 'btn_select_file'", Button.class);
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DfuActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call takes the exception path above.
    this.target = null;

    // Clearing the view fields stops the activity from holding the views after unbinding.
    target.toolbar = null;
    target.tvDeviceName = null;
    target.tvDeviceAddress = null;
    target.rbNet = null;
    target.rlChipModel = null;
    target.etChipModel = null;
    target.btnSure = null;
    target.rlDfuFile = null;
    target.tvDfuFileName = null;
    target.ivFileExpload = null;
    target.tvUpdateDesc = null;
    target.rbLocal = null;
    target.tlFile = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvFileStatus = null;
    target.btnSelectFile = null;
    target.btnUpdate = null;

    // The anonymous listeners capture the final target. Removing them cuts the link from the views
    // back to the activity, and then the stored views are dropped as well.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    expandFileView.setOnClickListener(null);
    expandFileView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
