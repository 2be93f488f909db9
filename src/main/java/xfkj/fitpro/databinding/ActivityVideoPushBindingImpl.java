/*
 * Builds the concrete activity_video_push binding. One tree walk finds the 26 identified views
 * plus the root LinearLayout, and they are passed to the base class. sViewsWithIds maps each view
 * id to a slot in the bindings array, and the constructor reads those slots by index, so the table
 * and the casts must agree. A long dirty-flag field records pending work: invalidateAll sets it
 * and asks for a rebind, and executeBindings clears it without touching any view. setVariable
 * sends variable id 2 to setViewModel, which only stores the reference.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xfkj.fitpro.R;

public class ActivityVideoPushBindingImpl extends ActivityVideoPushBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root and so
        // has no entry here. Example: R.id.btn_picture_video_upload maps to 7 and is read back as
        // bindings[7] for btnPictureVideoUpload.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_push_back, 1);
        sViewsWithIds.put(R.id.videoPushSwipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.preview_video_container, 3);
        sViewsWithIds.put(R.id.iv_video_preview, 4);
        sViewsWithIds.put(R.id.iv_video_preview_image, 5);
        sViewsWithIds.put(R.id.video_crop_size, 6);
        sViewsWithIds.put(R.id.btn_picture_video_upload, 7);
        sViewsWithIds.put(R.id.device_remaining_space, 8);
        sViewsWithIds.put(R.id.refresh_device_space, 9);
        sViewsWithIds.put(R.id.rg_video_length, 10);
        sViewsWithIds.put(R.id.rb_five_seconds, 11);
        sViewsWithIds.put(R.id.rb_ten_seconds, 12);
        sViewsWithIds.put(R.id.rb_fifteen_seconds, 13);
        sViewsWithIds.put(R.id.rg_upload_quality, 14);
        sViewsWithIds.put(R.id.rb_low_quality, 15);
        sViewsWithIds.put(R.id.rb_medium_quality, 16);
        sViewsWithIds.put(R.id.rb_high_quality, 17);
        sViewsWithIds.put(R.id.tv_select_picture, 18);
        sViewsWithIds.put(R.id.iv_video, 19);
        sViewsWithIds.put(R.id.iv_select_gif, 20);
        sViewsWithIds.put(R.id.tv_video_capture_duration, 21);
        sViewsWithIds.put(R.id.video_trim_container, 22);
        sViewsWithIds.put(R.id.frameRecyclerView, 23);
        sViewsWithIds.put(R.id.handleLeft, 24);
        sViewsWithIds.put(R.id.handleRight, 25);
        sViewsWithIds.put(R.id.selectionOverlay, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: the root at index 0 plus slots 1 through 26. Adding a view with an
        // id needs a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange always returning false. The
        // argument order must follow the base constructor's parameter list, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.VideoView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[10]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root LinearLayout before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs executeBindings at least
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with a single nonzero value, so hasPendingBindings
                // reports true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The lock matches the writers in invalidateAll
            // and executeBindings, so a read never races a reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 2 return false, which tells the caller this binding has no such variable.
        boolean variableSet = true;
        // 2 is the binding variable id of viewModel
        if (2 == variableId) {
            setViewModel((xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.VideoPushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel.VideoPushViewModel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, so swapping
        // the model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated, since no layout expression reads the view
            // model.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single
     * value used elsewhere.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
