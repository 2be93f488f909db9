/*
 * Builds the concrete picture-push binding: it maps the inflated hierarchy into a 21-slot array,
 * with slot 0 for the outer LinearLayout and one slot for each of twenty view ids. The constructor
 * casts each slot to the type the parent expects and passes them in the parent's alphabetical
 * parameter order, which differs from slot order. The layout has no variables and no observables,
 * so binding only moves pendingFlags between set and 0: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xfkj.fitpro.R;

/**
 * 图片推送页面数据绑定实现类
 */
public class ActivityPicturePushBindingImpl extends ActivityPicturePushBinding {


    /**
     * Null, so mapBindings builds no nested bindings; every slot holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * The indices run 1 to 20 in layout order; slot 0 is kept for the outermost view and never
     * appears here.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 so the binding counts as pending from the moment it is built; invalidateAll in
     * the constructor narrows it to 1.
     */
    private long pendingFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // 布局视图ID到绑定索引的映射
        viewIdToIndex.put(R.id.iv_picture_push_back, 1);        // 返回按钮
        viewIdToIndex.put(R.id.picturePushSwipeRefreshLayout, 2); // 下拉刷新布局
        // R.id.root is an inner view at slot 3 and becomes the parent's root field, separate from
        // rootLayout at slot 0.
        viewIdToIndex.put(R.id.root, 3);                      // 根布局
        viewIdToIndex.put(R.id.preview_picture_container, 4); // 预览图片容器
        viewIdToIndex.put(R.id.iv_preview_picture, 5);       // 预览图片
        viewIdToIndex.put(R.id.iv_sticker_overlay, 6);       // 贴纸覆盖层
        viewIdToIndex.put(R.id.iv_border_overlay, 7);        // 边框覆盖层
        viewIdToIndex.put(R.id.picture_size, 8);             // 图片大小显示
        viewIdToIndex.put(R.id.btn_picture_push_upload, 9);  // 上传按钮
        viewIdToIndex.put(R.id.picture_device_remaining_space, 10); // 设备剩余空间
        viewIdToIndex.put(R.id.picture_refresh_device_space, 11);    // 刷新空间按钮
        viewIdToIndex.put(R.id.ll_picture_quality_section, 12);      // 画质选择区域
        viewIdToIndex.put(R.id.rg_picture_push_quality, 13);        // 画质单选组
        viewIdToIndex.put(R.id.rb_picture_low_quality, 14);         // 低画质按钮
        viewIdToIndex.put(R.id.rb_picture_medium_quality, 15);      // 中画质按钮
        viewIdToIndex.put(R.id.rb_picture_high_quality, 16);        // 高画质按钮
        viewIdToIndex.put(R.id.tv_select_picture, 17);              // 选择图片文本
        viewIdToIndex.put(R.id.iv_photograph, 18);                  // 拍照图标
        viewIdToIndex.put(R.id.iv_select_photos, 19);                // 相册图标
        viewIdToIndex.put(R.id.allStylesRecycler, 20);                // 样式列表
    }

    public ActivityPicturePushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: slot 0 plus the twenty ids registered above. A new view needs the next free
        // index, a count of 22 and a matching cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdToIndex));
    }

    private ActivityPicturePushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot but ordered by parameter: allStylesRecycler comes first
        // from slot 20, then btnPicturePushUpload from slot 9. A slot that holds another class
        // throws ClassCastException, while a wrong slot of the same class, such as two ImageViews
        // swapped, binds silently.
        super(bindingComponent, root, 0, 
              (RecyclerView)bindings[20],         // allStylesRecycler
              (AppCompatButton)bindings[9],          // btnPicturePushUpload
              (ImageView)bindings[7],                // ivBorderOverlay
              (ImageView)bindings[18],               // ivPhotograph
              (ImageView)bindings[1],                // ivPicturePushBack
              (ImageView)bindings[5],                // ivPreviewPicture
              (ImageView)bindings[19],               // ivSelectPhotos
              (ImageView)bindings[6],                // ivStickerOverlay
              (LinearLayout)bindings[12],            // llPictureQualitySection
              (TextView)bindings[10],               // pictureDeviceRemainingSpace
              (SwipeRefreshLayout)bindings[2],       // picturePushSwipeRefreshLayout
              (AppCompatButton)bindings[11],        // pictureRefreshDeviceSpace
              (TextView)bindings[8],                // pictureSize
              (FrameLayout)bindings[4],              // previewPictureContainer
              (RadioButton)bindings[16],             // rbPictureHighQuality
              (RadioButton)bindings[14],             // rbPictureLowQuality
              (RadioButton)bindings[15],             // rbPictureMediumQuality
              (RadioGroup)bindings[13],              // rgPicturePushQuality
              (LinearLayout)bindings[3],             // root
              (TextView)bindings[17]);              // tvSelectPicture
  
        // 设置根布局
        rootLayout = (LinearLayout)bindings[0];
        // Clears the tag left on the outer view after mapping; setRootTag then stores this binding
        // on the given root view.
        this.rootLayout.setTag((Object)null);
        
        this.setRootTag(root);
        // A first bind is always requested, so hasPendingBindings returns true until it runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so a bind pass only marks the binding clean.
        synchronized(this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock as the writers, so a flag set on another thread is seen here.
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }

        // The rebind request is made outside the lock, so the lock is released before the library
        // schedules the next pass.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }
}
