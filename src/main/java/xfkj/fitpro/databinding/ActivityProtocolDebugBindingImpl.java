/*
 * Builds the concrete protocol-debug binding: it maps the inflated hierarchy into an 11-slot
 * array, with slot 0 for the outer LinearLayout and slots 1 to 10 for the registered ids. It then
 * casts each slot to its field type and passes them in the parent's alphabetical order. With no
 * variables and no observables, binding only toggles pendingFlags: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * set.
 */
package xfkj.fitpro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

/**
 * 协议调试页面数据绑定实现类
 * 提供协议调试功能的数据绑定支持
 */
public class ActivityProtocolDebugBindingImpl extends ActivityProtocolDebugBinding {


    /**
     * Null, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    /**
     * Starts at -1 so the binding counts as pending right after construction; invalidateAll then
     * sets it to 1.
     */
    private long pendingFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // 适配协议调试页面布局视图ID
        viewIdToIndex.put(R.id.iv_protocol_debug_back, 1);        // 返回按钮
        viewIdToIndex.put(R.id.tv_connection_status, 2);          // 连接状态
        viewIdToIndex.put(R.id.btn_connect_device, 3);            // 连接设备按钮
        viewIdToIndex.put(R.id.btn_disconnect_device, 4);         // 断开设备按钮
        viewIdToIndex.put(R.id.btn_send_test_data, 5);            // 发送测试数据按钮
        viewIdToIndex.put(R.id.btn_request_device_info, 6);       // 请求设备信息按钮
        viewIdToIndex.put(R.id.btn_request_media_list, 7);        // 请求媒体列表按钮
        viewIdToIndex.put(R.id.btn_clear_logs, 8);                 // 清除日志按钮
        viewIdToIndex.put(R.id.rv_protocol_logs, 9);              // 协议日志列表
        viewIdToIndex.put(R.id.progress_bar, 10);                  // 进度条
    }

    public ActivityProtocolDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover slot 0 and the ten ids above; adding a view means a new index, a larger
        // count and a new cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }

    private ActivityProtocolDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the parent's alphabetical parameters: btnClearLogs
        // comes first from slot 8, btnConnectDevice from slot 3. Since six slots are Buttons, a
        // wrong index among them still compiles and runs, and only the wrong button is wired.
        super(bindingComponent, root, 0, 
              (Button)bindings[8],          // btnClearLogs
              (Button)bindings[3],          // btnConnectDevice
              (Button)bindings[4],          // btnDisconnectDevice
              (Button)bindings[6],          // btnRequestDeviceInfo
              (Button)bindings[7],          // btnRequestMediaList
              (Button)bindings[5],          // btnSendTestData
              (ImageView)bindings[1],       // ivProtocolDebugBack
              (ProgressBar)bindings[10],    // progressBar
              (RecyclerView)bindings[9],    // rvProtocolLogs
              (TextView)bindings[2]);        // tvConnectionStatus
  
        // 设置根布局
        rootLayout = (LinearLayout)bindings[0];
        // Clears the tag left on the outer view after mapping; setRootTag then stores this binding
        // on the given root view.
        this.rootLayout.setTag((Object)null);
        
        this.setRootTag(root);
        // The first bind is requested right away, so hasPendingBindings is true until it runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A bind pass has nothing to write to the views, so it only resets the flag under the
        // lock.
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
            // Every write and read of pendingFlags uses the lock on this binding, so threads see
            // the same value.
            this.pendingFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so the id and value are dropped and true is returned for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this is never asked to act on a change.
        return false;
    }
}
