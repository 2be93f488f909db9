/*
 * Touch gesture settings of the glasses (sub-type 0x23): modules by finger count and gesture, their
 * shortcut groups, and each group's mappings. A mapping of function type 0 names one function id;
 * a type n above 0 has n options and the index of the current one.
 */
package com.fenrozo.mywatch.sdk.mywatchsdklib.android.event

class AIGlassesTouchMappingEvent(
    val supportVersion: Int,
    val modules: List<Module>,
    val isValid: Boolean
) : BaseEvent() {

    class Module(val fingerCount: Int, val gestureId: Int, val groups: List<Group>)

    class Group(val shortcutId: Int, val mappings: List<Mapping>)

    class Mapping(
        val fingerCount: Int,
        val functionType: Int,
        val functionId: Int? = null,
        val currentIndex: Int? = null,
        val options: List<Option> = emptyList()
    )

    class Option(val dataLength: Int, val data: List<Int>)
}
