/*
 * Holds a titled list of style items sharing one numeric type code, where codes 1 to 3 map to
 * Chinese labels.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

// 样式分组数据类
data class StyleGroup(
    val type: Int,
    val title: String,
    val styles: List<StyleItem>
) {
    fun hasData(): Boolean = styles.isNotEmpty()

    fun getTypeDescription(): String {
        return when (type) {
            1 -> "边框"
            2 -> "贴纸"
            3 -> "时间样式"
            else -> "未知"
        }
    }

}
