/*
 * Orders StyleGroup values ascending by their type field, using the standard compareValues helper.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.viewmodel

import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.StyleGroup

private class StyleGroupTypeComparator<T> : Comparator<StyleGroup> {
    override fun compare(a: StyleGroup, b: StyleGroup) = compareValues(a.type, b.type)
}
