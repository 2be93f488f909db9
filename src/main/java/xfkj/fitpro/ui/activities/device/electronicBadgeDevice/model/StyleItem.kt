/*
 * Describes one selectable style, whose imageUrl is a local resource id when it is all digits and
 * otherwise not; type codes 1 to 3 match StyleGroup.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

// 样式项数据类
data class StyleItem(
    val id: String,
    val imageUrl: String,
    val name: String? = null,
    val isSelected: Boolean = false,
    val type: Int = 0
) {
    val resourceId: Int?
        get() {
            return if (isLocalResource()) {
                // Digits-only text such as "2131" parses to 2131, but a value beyond Int range
                // throws NumberFormatException.
                imageUrl.toInt()
            } else {
                null
            }
        }

    // 纯数字的 imageUrl 表示本地资源 id
    fun isLocalResource(): Boolean {
        return imageUrl.matches(Regex("^\\d+$"))
    }

    fun isBorder(): Boolean = type == 1
    fun isSticker(): Boolean = type == 2
    fun isTimeStyle(): Boolean = type == 3

    fun getTypeDescription(): String {
        return when (type) {
            1 -> "边框"
            2 -> "贴纸"
            3 -> "时间样式"
            else -> "未知"
        }
    }

}
