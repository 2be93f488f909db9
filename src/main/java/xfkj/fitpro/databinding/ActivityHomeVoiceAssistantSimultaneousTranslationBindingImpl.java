/*
 * Concrete binding for the simultaneous-translation layout, built in two steps. The public
 * constructor calls mapBindings to collect the tagged views into a 16-element array, with slot 0
 * for the root and slots 1 to 15 for the IDs registered in sViewsWithIds. The private constructor
 * then casts each slot into the parent's matching parameter and wraps slot 1 in
 * IncludeTitleBinding. The layout has no variables or expressions, so rebinding only sets and
 * clears one dirty bit.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;
import xfkj.fitpro.view.PulseWaveView;
import xfkj.fitpro.view.WaveView;

public class ActivityHomeVoiceAssistantSimultaneousTranslationBindingImpl extends ActivityHomeVoiceAssistantSimultaneousTranslationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow layout order, for example ts_source_language 3, ts_transmission 4
        // and ts_target_language 5. Changing one means changing the matching bindings index in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.card_simultaneous_translation_languages2, 2);
        sViewsWithIds.put(R.id.ts_source_language, 3);
        sViewsWithIds.put(R.id.ts_transmission, 4);
        sViewsWithIds.put(R.id.ts_target_language, 5);
        sViewsWithIds.put(R.id.txtSimultaneousTranslationTips, 6);
        sViewsWithIds.put(R.id.rvSimultaneousTranslation, 7);
        sViewsWithIds.put(R.id.ll_simultaneous_translation_start, 8);
        sViewsWithIds.put(R.id.btnSimultaneousTranslationStart, 9);
        sViewsWithIds.put(R.id.rl_sound_wave, 10);
        sViewsWithIds.put(R.id.waveView, 11);
        sViewsWithIds.put(R.id.tv_ptt_hint, 12);
        sViewsWithIds.put(R.id.ts_sound_reception, 13);
        sViewsWithIds.put(R.id.ll_recording_dialog, 14);
        sViewsWithIds.put(R.id.dialogPulseView, 15);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHomeVoiceAssistantSimultaneousTranslationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slots 0 through 15, the highest being dialogPulseView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomeVoiceAssistantSimultaneousTranslationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order, so the indexes jump
        // around: the start button comes from slot 9, then the card from slot 2. The toolbar slot
        // is wrapped in IncludeTitleBinding only when it is non-null.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (CardView) bindings[2]
            , (PulseWaveView) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[7]
            , bindings[1] != null ? IncludeTitleBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[13]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (WaveView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag below links the root to this binding for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the layout has no variables to track.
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
        // The local field count is 0, so no observable is registered and no change can trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
