/*
 * Fills ActivityBackPermissionSettingsBinding from a five-slot array that mapBindings builds in
 * one pass over the view tree. Slots 2 to 4 become the public fields. Slots 0 and 1 stay private:
 * the root LinearLayout and the included title. No variables are bound, so the dirty flag only
 * records a pending rebind, and executeBindings clears it.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import xfkj.fitpro.R;

public class ActivityBackPermissionSettingsBindingImpl extends ActivityBackPermissionSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to array slots; the root in slot 0 and the include in slot 1 are not in this table.
    sViewsWithIds.put(R.id.tv_device_factory_name, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final IncludeTitleBinding mboundView1;

  public ActivityBackPermissionSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size, one more than the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityBackPermissionSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[3]
        , (TextView) bindings[2]
        , (ViewPager) bindings[4]
        );
    // The included title is kept privately and wrapped only when present, so callers cannot reach
    // its views through this binding.
    this.mboundView1 = bindings[1] != null ? IncludeTitleBinding.bind((View) bindings[1]) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag; setRootTag then marks root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit stands for the whole layout; requestRebind schedules executeBindings.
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
      // Accepts every id and stores nothing, because this layout declares no variables.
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
   * All bits start set, so a rebind counts as pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
