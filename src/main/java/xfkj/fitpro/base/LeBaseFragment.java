/*
 * Fragment base for screens that send raw command bytes to the Bluetooth device and react to its
 * broadcasts. initData creates a LeReceiver that feeds mHandler. The receiver is registered in
 * onResume and unregistered in onStop, so messages arrive only in between. The write helpers build
 * on each other: writeDataToBle sends only when BleState equals 1, writeDataToBleWarn adds a toast
 * when nothing was sent, and writeDataToBleShowDialog also shows a dialog with the remarks text
 * when the send went out.
 */
package xfkj.fitpro.base;

import android.os.Bundle;
import android.os.Message;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

import java.util.Map;

import xfkj.fitpro.R;
import xfkj.fitpro.receiver.LeReceiver;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.DialogHelper;

public abstract class LeBaseFragment<T extends ViewBinding> extends NewBaseFragment<T> {

  private LeReceiver receiver;

  protected boolean writeDataToBleShowDialog(byte[] bytes) {
    // Uses the localized "setting" string as both the command remark and the dialog text.
    return writeDataToBleShowDialog(bytes, getString(R.string.setting));
  }

  protected boolean writeDataToBleShowDialog(byte[] bytes, String remarks) {
    boolean result = writeDataToBleWarn(bytes, remarks);
    if (result) {
      DialogHelper.showDialog(mContext, remarks);
    }
    return result;
  }

  protected Map<String, Object> getDatas(Message msg) {
    // Reads the map stored under "Datas" in the message bundle, or null if that key is absent; the
    // map's key and value types are not checked.
    return (Map<String, Object>) msg.getData().getSerializable("Datas");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    receiver = new LeReceiver(mContext, mHandler);
  }

  protected boolean isConnected() {
    return Constant.BleState == 1;
  }

  @Override
  public void onResume() {
    super.onResume();
    // receiver stays null until initData runs, so resume and stop skip registration before then.
    if (receiver != null) {
      receiver.registerLeReceiver();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (receiver != null) {
      receiver.unregisterLeReceiver();
    }
  }

  protected boolean writeDataToBle(byte[] bytes, String remarks) {
    boolean realConnected = isConnected();
    if (realConnected) {
      SDKCmdManager.sendCustomOrder(bytes, remarks);// 发送命令
    }
    // The result reports only the connection state at call time, not that the device received the
    // bytes.
    return realConnected;
  }

  protected boolean writeDataToBleWarn(byte[] bytes, String remarks) {
    boolean result = writeDataToBle(bytes, remarks);
    if (!result) {
      ToastUtils.showShort(R.string.unconnected);
    }
    return result;
  }
}
