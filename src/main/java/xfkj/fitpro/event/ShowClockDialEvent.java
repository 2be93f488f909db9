/*
 * Posted when the watch reports whether it takes clock dials; the device tab shows or hides that item.
 */
package xfkj.fitpro.event;

public class ShowClockDialEvent {
}
