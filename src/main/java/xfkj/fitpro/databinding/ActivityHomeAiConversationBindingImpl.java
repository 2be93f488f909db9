/*
 * Concrete binding for the AI conversation layout. The public constructor runs mapBindings over
 * the root to fill a 10-slot array, with slot 0 for the root and the other slots numbered as in
 * sViewsWithIds. The private constructor then casts those slots into the parent's fields. The
 * layout declares no variables or expressions, so the dirty-flag methods only set and clear a
 * single pending bit, and executeBindings writes nothing to the views.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xfkj.fitpro.R;
import xfkj.fitpro.view.PulseWaveView;
import xfkj.fitpro.view.WaveView;

public class ActivityHomeAiConversationBindingImpl extends ActivityHomeAiConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, for example toolbar to 1 and
        // dialogPulseView to 9; these numbers must match the indexes read in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ai_conversation_refresh_layout, 2);
        sViewsWithIds.put(R.id.ai_conversation_list, 3);
        sViewsWithIds.put(R.id.rl_sound_wave, 4);
        sViewsWithIds.put(R.id.waveView, 5);
        sViewsWithIds.put(R.id.tv_ptt_hint, 6);
        sViewsWithIds.put(R.id.ts_sound_reception, 7);
        sViewsWithIds.put(R.id.ll_recording_dialog, 8);
        sViewsWithIds.put(R.id.dialogPulseView, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHomeAiConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one past the highest slot, 9, so slot 0 for the root also fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeAiConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (PulseWaveView) bindings[9]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , bindings[1] != null ? IncludeTitleBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (WaveView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links the root to this
        // binding so DataBindingUtil can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules it before first use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because with no variables there is nothing else to
                // track.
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
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
