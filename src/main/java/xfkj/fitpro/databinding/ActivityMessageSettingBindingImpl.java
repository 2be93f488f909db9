/*
 * Builds the concrete message-setting binding: it maps the inflated hierarchy into a ten-slot
 * array and casts each slot to the field type the parent expects. A static SparseIntArray ties
 * each view id to a slot, and slot 0 holds the root LinearLayout. The layout declares no variables
 * and no observable fields, so the bind cycle only moves pendingFlags between set and 0:
 * invalidateAll sets it to 1 and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

/**
 * 消息推送设置页面数据绑定实现类
 */
public class ActivityMessageSettingBindingImpl extends ActivityMessageSettingBinding {


    /**
     * Null, so mapBindings creates no nested bindings; the constructor wraps the title slot with
     * TitleLayoutBinding.bind instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 so every bit reads as pending until the first executeBindings; invalidateAll
     * narrows it to 1.
     */
    private long pendingFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // 布局视图ID到绑定索引的映射
        viewIdToIndex.put(R.id.title_chunk, 1);  // 标题栏
        viewIdToIndex.put(R.id.rlv, 2);          // 消息推送列表
        viewIdToIndex.put(R.id.hand_lr_box, 3);  // 手表位置区域
        viewIdToIndex.put(R.id.hand_Left, 4);     // 位置图标
        viewIdToIndex.put(R.id.labhandName, 5); // 位置标签
        viewIdToIndex.put(R.id.hand_status, 6); // 开关
        viewIdToIndex.put(R.id.hndline, 7);      // 分隔线
        viewIdToIndex.put(R.id.frm_loadding, 8);  // 加载覆盖层
        viewIdToIndex.put(R.id.progressBar3, 9); // 加载进度条
    }

    public ActivityMessageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: slot 0 plus the nine ids registered above. Adding a view needs a
        // new index below this count, a larger count and a matching cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
    }

    private ActivityMessageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here must match viewIdToIndex; a wrong index hands a view of another class
        // to a cast and throws ClassCastException. Slot 1 is wrapped only when present, so
        // titleChunk is null if no R.id.title_chunk view was found.
        super(bindingComponent, root, 0, 
              (FrameLayout)bindings[8],      // frm_loadding
              (ImageView)bindings[4],         // hand_Left
              (RelativeLayout)bindings[3],   // hand_lr_box
              (Switch)bindings[6],            // hand_status
              (View)bindings[7],              // hndline
              (TextView)bindings[5],          // labhandName
              (ProgressBar)bindings[9],       // progressBar3
              (RecyclerView)bindings[2],      // rlv
              bindings[1] != null ? TitleLayoutBinding.bind((View)bindings[1]) : null);  // title_chunk
  
        // 设置根布局
        rootLayout = (LinearLayout)bindings[0];
        // Clears the tag left on the root view after mapping; setRootTag then stores this binding
        // on the given root view.
        this.rootLayout.setTag((Object)null);
        
        this.setRootTag(root);
        // Construction therefore leaves the binding dirty, so hasPendingBindings is true until the
        // first bind pass runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of pendingFlags locks on this binding, so a rebind requested on
        // another thread and a running bind agree on one value.
        synchronized(this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so the id and value are ignored and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }
}
