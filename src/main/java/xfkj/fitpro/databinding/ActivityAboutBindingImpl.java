/*
 * Fills ActivityAboutBinding by walking the inflated view tree once. mapBindings collects views
 * into a nine-slot array, placing tagged views and the ids listed in sViewsWithIds. The
 * constructor casts each slot into its field. The layout binds no variables or expressions, so the
 * dirty-flag methods only record whether a rebind was requested, and executeBindings just clears
 * that flag.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array; slot 0, the root, and slot 1, the included
    // title, are not in this table.
    sViewsWithIds.put(R.id.tv_version, 2);
    sViewsWithIds.put(R.id.img_qrcode, 3);
    sViewsWithIds.put(R.id.btn_share, 4);
    sViewsWithIds.put(R.id.tv_link_privacy_policy, 5);
    sViewsWithIds.put(R.id.tv_link_user_protocol, 6);
    sViewsWithIds.put(R.id.tv_link_open_sourece_protcol, 7);
    sViewsWithIds.put(R.id.tv_icp, 8);
  }
  @Nullable
  private final IncludeTitleBinding mboundView1;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size, one more than the highest slot used, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[4]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    // Clears the root's tag; setRootTag then tags root with this binding.
    this.llAbout.setTag(null);
    // The included title is wrapped in its own IncludeTitleBinding only when the view was found;
    // otherwise this stays null.
    this.mboundView1 = bindings[1] != null ? IncludeTitleBinding.bind((View) bindings[1]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only dirty bit this binding uses, and requestRebind schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts any id and stores nothing, because no variables exist to set.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings;
   * the constructor's invalidateAll narrows it to 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
