/*
 * Posted when the watch reports whether it takes contacts; the device tab shows or hides that item.
 */
package xfkj.fitpro.event;

public class ShowContractEvent {
}
