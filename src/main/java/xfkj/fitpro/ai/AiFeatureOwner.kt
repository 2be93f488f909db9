/*
 * Tags which feature holds a runtime's shared owner set.
 */
package xfkj.fitpro.ai

/**
 * AI 功能占用方，各业务在运行时中登记占用与释放。
 */
enum class AiFeatureOwner {
    APP_UI,

    DEVICE
}
