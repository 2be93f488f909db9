/*
 * Fills ActivityAppInstructionsBinding from a four-slot array that mapBindings builds in one pass
 * over the view tree. The slots hold the root, the included title, the WebView and the text view.
 * No variables or expressions are bound, so the dirty flag only marks whether a rebind is pending,
 * and executeBindings clears it.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.R;

public class ActivityAppInstructionsBindingImpl extends ActivityAppInstructionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array; slot 0 is the root LinearLayout, which has
    // no entry here.
    sViewsWithIds.put(R.id.app_instructions_title, 1);
    sViewsWithIds.put(R.id.app_instructions_webView, 2);
    sViewsWithIds.put(R.id.no_instructions_textView, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityAppInstructionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, one more than the highest slot, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAppInstructionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[1] != null ? IncludeTitleBinding.bind((View) bindings[1]) : null
        , (WebView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag tags it with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit covers the whole binding; requestRebind schedules executeBindings to
        // clear it.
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
      // Any id is accepted and nothing is stored, because no variables exist to set.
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
   * Starts with every bit set, so a binding reports pending work until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
