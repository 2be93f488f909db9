/*
 * Tracks consecutive command failures per device id and reports when a device reaches a limit, 30
 * by default, through recordFailure's return value and an optional DisconnectCallback. A failure
 * more than 30 seconds after the previous one starts the count over. recordSuccess,
 * resetFailureCount, cleanupDevice and resetAllFailureCounts drop a device's entries from both
 * maps together. Per-device methods ignore null or empty ids.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.bluetooth;

import com.fenrozo.mywatch.sdk.mywatchsdklib.android.utils.Log2Utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 蓝牙连接失败处理器
 * 用于记录蓝牙命令失败次数，并在达到阈值时建议断开连接
 */
public class BluetoothFailureHandler {

  /**
   * 最大连续失败次数，达到此次数后建议断开连接
   */
  private static final int DEFAULT_MAX_FAILURES = 30;
  // 单例实例
  private static volatile BluetoothFailureHandler instance;
  // 每个设备的失败计数（线程安全）
  private final ConcurrentHashMap<String, AtomicInteger> failureCounts = new ConcurrentHashMap<>();
  // 每个设备的最近一次失败时间（用于重置逻辑）
  private final ConcurrentHashMap<String, Long> lastFailureTimes = new ConcurrentHashMap<>();
  // 最大连续失败次数
  private int maxConsecutiveFailures = DEFAULT_MAX_FAILURES;
  // 断开连接回调
  private DisconnectCallback disconnectCallback;

  /**
   * 私有构造函数，防止外部实例化
   */
  private BluetoothFailureHandler() {
  }

  /**
   * 获取单例实例（双重检查锁定）
   *
   * @return BluetoothFailureHandler 单例实例
   */
  public static BluetoothFailureHandler getInstance() {
    // The unlocked check skips synchronizing once the instance exists, and the locked re-check
    // stops two threads that both saw null from creating two instances.
    if (instance == null) {
      synchronized (BluetoothFailureHandler.class) {
        if (instance == null) {
          instance = new BluetoothFailureHandler();
        }
      }
    }
    return instance;
  }

  /**
   * 清理设备失败记录
   *
   * @param deviceId 设备ID
   */
  public void cleanupDevice(String deviceId) {
    if (deviceId == null || deviceId.isEmpty()) {
      return;
    }

    failureCounts.remove(deviceId);
    lastFailureTimes.remove(deviceId);
    Log2Utils.logDebug("BluetoothFailureHandler", "清理设备 " + deviceId + " 的失败记录");
  }

  /**
   * 获取设备的失败次数
   *
   * @param deviceId 设备的ID
   * @return 失败次数
   */
  public int getFailureCount(String deviceId) {
    if (deviceId == null || deviceId.isEmpty()) {
      return 0;
    }

    AtomicInteger count = failureCounts.get(deviceId);
    return count != null ? count.get() : 0;
  }

  /**
   * 获取当前监控的设备数量
   *
   * @return 设备数量
   */
  public int getMonitoredDeviceCount() {
    // Includes ids whose last failure is older than the 30-second window, since expiry only
    // happens inside recordFailure.
    return failureCounts.size();
  }

  /**
   * 记录蓝牙命令失败
   *
   * @param deviceId    设备的ID
   * @param commandName 命令的名称（用于日志）
   * @return 是否建议断开连接（true表示应断开连接）
   */
  public boolean recordFailure(String deviceId, String commandName) {

    if (deviceId == null || deviceId.isEmpty()) {
      return false;
    }

    long currentTime = System.currentTimeMillis();
    // 如果距离上次失败超过30秒，重置计数
    Long lastTime = lastFailureTimes.get(deviceId);
    // Expiry is checked before incrementing, so a failure after a long gap starts a fresh run:
    // failures at 0 s and 10 s give counts 1 and 2, and one at 45 s (35 s after the last) clears
    // both and yields 1.
    if (lastTime != null && (currentTime - lastTime) > 30 * 1000) {
      // 超过30秒没有失败，可以重置计数
      failureCounts.remove(deviceId);
      lastFailureTimes.remove(deviceId);
      Log2Utils.logDebug("BluetoothFailureHandler", "设备 " + deviceId + " 失败计数已重置（超过间隔时间）");
    }

    // 获取或创建当前设备的计数器
    AtomicInteger count = failureCounts.get(deviceId);
    if (count == null) {
      AtomicInteger created = new AtomicInteger(0);
      count = failureCounts.putIfAbsent(deviceId, created);
      if (count == null) {
        count = created;
      }
    }

    // 增加失败计数
    int currentCount = count.incrementAndGet();

    // Stored after the increment, this time is what the next failure measures its 30-second gap
    // from.
    lastFailureTimes.put(deviceId, currentTime);
    // 输出日志
    Log2Utils.logDebug("BluetoothFailureHandler", "设备 " + deviceId + " 命令失败: " + commandName + ", 当前失败次数: " + currentCount + "/" + maxConsecutiveFailures);

    // 检查是否达到阈值
    if (currentCount >= maxConsecutiveFailures) {
      // The count is not cleared here, so every further failure (31st, 32nd, ...) returns true and
      // calls the callback again until a success or reset.
      Log2Utils.logDebug("BluetoothFailureHandler", "设备 " + deviceId + " 连续失败次数达到 " + currentCount + " 次，建议断开连接");

      // 触发回调
      DisconnectCallback callback = this.disconnectCallback;
      // The field is read once into a local so a concurrent setDisconnectCallback cannot swap it
      // between the null check and the call, and a callback exception is only logged.
      if (callback != null) {
        try {
          callback.onShouldDisconnect(deviceId, currentCount);
        } catch (Exception e) {
          Log2Utils.logDebug("BluetoothFailureHandler", "调用断开连接回调失败: " + e.getMessage());
        }
      }

      return true;
    }

    return false;
  }

  /**
   * 记录蓝牙命令发送成功
   *
   * @param deviceId 设备的ID
   */
  public void recordSuccess(String deviceId) {
    if (deviceId == null || deviceId.isEmpty()) {
      return;
    }

    // 发送成功，重置该设备的失败计数
    failureCounts.remove(deviceId);
    lastFailureTimes.remove(deviceId);
    Log2Utils.logDebug("BluetoothFailureHandler", "设备 " + deviceId + " 命令发送成功，重置失败计数");
  }

  /**
   * 重置所有设备的失败计数
   */
  public void resetAllFailureCounts() {
    failureCounts.clear();
    lastFailureTimes.clear();
    Log2Utils.logDebug("BluetoothFailureHandler", "重置所有设备的失败计数");
  }

  /**
   * 重置指定设备的失败计数
   *
   * @param deviceId 设备的ID
   */
  public void resetFailureCount(String deviceId) {
    if (deviceId == null || deviceId.isEmpty()) {
      return;
    }

    failureCounts.remove(deviceId);
    lastFailureTimes.remove(deviceId);
    Log2Utils.logDebug("BluetoothFailureHandler", "重置设备 " + deviceId + " 的失败计数");
  }

  /**
   * 设置断开连接回调
   *
   * @param callback 回调接口
   */
  public void setDisconnectCallback(DisconnectCallback callback) {
    this.disconnectCallback = callback;
  }

  /**
   * 设置最大失败次数
   *
   * @param maxFailures 最大失败次数
   */
  public void setMaxConsecutiveFailures(int maxFailures) {
    // There is no range check: with 0 or less, shouldDisconnect is true even for devices with no
    // record, and every recorded failure returns true.
    this.maxConsecutiveFailures = maxFailures;
    Log2Utils.logDebug("BluetoothFailureHandler", "设置最大连续失败次数: " + maxFailures);
  }

  /**
   * 检查是否应断开连接（不记录失败）
   *
   * @param deviceId 设备的ID
   * @return 是否应断开连接
   */
  public boolean shouldDisconnect(String deviceId) {
    // Reads the raw count without applying the 30-second expiry, so a stale run still counts until
    // the next recordFailure or a reset.
    return getFailureCount(deviceId) >= maxConsecutiveFailures;
  }

  /**
   * 断开连接回调接口
   */
  public interface DisconnectCallback {
    /**
     * 当设备达到最大失败次数时回调
     *
     * @param deviceId  设备的ID
     * @param failCount 当前失败次数
     */
    void onShouldDisconnect(String deviceId, int failCount);
  }
}
