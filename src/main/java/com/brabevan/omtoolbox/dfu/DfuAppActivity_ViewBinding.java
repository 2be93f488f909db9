/*
 * Attaches the views of DfuAppActivity's layout to the activity's fields, including a progress bar
 * and a progress text, and sends taps on four controls to the activity's onClick method. The
 * constructor finds each view under one root view, casts it to the field's type and keeps the four
 * clickable views so unbind can remove their listeners. unbind clears every field and may run only
 * once per binding.
 */
package com.brabevan.omtoolbox.dfu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class DfuAppActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind is rejected instead of clearing fields twice.
   */
  private DfuAppActivity target;

  /**
   * The four clickable views, stored as plain Views only so their listeners can be removed in
   * unbind.
   */
  private View sureButtonView;
  private View expandFileView;
  private View selectFileView;
  private View updateView;

  @UiThread
  public DfuAppActivity_ViewBinding(DfuAppActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DfuAppActivity_ViewBinding(final DfuAppActivity target, View source) {
    // Each lookup below is required. A missing id, or a view whose type differs from the field's
    // type, throws an exception naming the field from the description string.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
    target.rbNet = Utils.findRequiredViewAsType(source, R.id.rb_net, "field 'rb_net'", RadioButton.class);
    target.rlChipModel = Utils.findRequiredViewAsType(source, R.id.rl_chip_model, "field 'rl_chip_model'", RelativeLayout.class);
    target.etChipModel = Utils.findRequiredViewAsType(source, R.id.et_chip_model, "field 'et_chip_model'", EditText.class);
    View view;
    // The view is found once, cast into the typed activity field, and the same instance is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureButtonView = view;
    // The debouncing listener ignores a tap that arrives before an earlier tap has been handled.
    // Every control calls the same onClick with the tapped view, so the activity must branch on
    // which view it is.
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
    // These two views only display values, so they get no listener and are not stored for unbind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DfuAppActivity target = this.target;
    // Rejects a repeated call, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the check above.
    this.target = null;

    // Nulling every bound field, including the progress views, stops the activity from holding the
    // views after unbinding.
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
    target.progressBar = null;
    target.tvProgress = null;

    // The anonymous listeners capture the final target, so removing them drops the views'
    // references back to the activity.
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
