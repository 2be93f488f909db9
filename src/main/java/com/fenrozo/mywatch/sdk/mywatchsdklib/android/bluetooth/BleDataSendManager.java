/*
 * Tells callers whether ordinary outgoing data should be held back. It returns true while
 * WatchTheme3Tools reports isUpgrade or PreviewManager reports isPreviewing, checked in that
 * order, and false otherwise.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.watchtheme.WatchTheme3Tools;
import com.fenrozo.mywatch.sdk.realtimepreview.manager.PreviewManager;

public class BleDataSendManager {

  private static BleDataSendManager instance = null;

  private BleDataSendManager() {
  }

  public static synchronized BleDataSendManager getInstance() {
    if (instance == null) {
      instance = new BleDataSendManager();
    }
    return instance;
  }


  public boolean isBlockingOtherData() {
    //表盘正在升级的时候
    if (WatchTheme3Tools.getInstance().isUpgrade()) {
      return true;
    }
    //表盘实时图片预览的时候
    if (PreviewManager.getInstance().isPreviewing()) {
      return true;
    }
    return false;
  }
}
