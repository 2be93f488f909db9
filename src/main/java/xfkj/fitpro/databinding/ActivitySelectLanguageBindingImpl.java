/*
 * Concrete binding of activity_select_language: mapBindings collects the root (slot 0) and the
 * three views with ids (slots 1 to 3); the title bar's view is wrapped in IncludeTitleBinding.
 * The layout has no variables, so a rebind only clears the dirty flag.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

public class ActivitySelectLanguageBindingImpl extends ActivitySelectLanguageBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; these slot numbers must
     * match the indices the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.language_recycler, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the one flag this
     * layout uses.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, the root at 0 plus the three views with ids; no includes map is passed, so
        // the title bar's root arrives as a plain View in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySelectLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the list, 2 the search box, and 1 is wrapped by IncludeTitleBinding.bind so
        // the included layout gets its own binding.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (EditText) bindings[2],
                IncludeTitleBinding.bind((View) bindings[1]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it set, though the layout declares none and nothing
        // is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
