/*
 * Keeps one shared HostLogger, a no-op until install replaces it.
 */
package com.fenrozo.gadgets.log.api

import kotlin.jvm.JvmStatic

/**
 * 全局 [HostLogger] 注册入口。
 */
object HostLoggerRegistry {

    /**
     * Volatile makes a logger passed to install visible to other threads.
     */
    @Volatile
    private var hostLogger: HostLogger = NoOpHostLogger

    @JvmStatic
    fun get(): HostLogger = hostLogger

    /** 安装宿主日志实现。 */
    @JvmStatic
    fun install(implementation: HostLogger) {
        hostLogger = implementation
    }
}
