/*
 * Posted when the watch reports which features it shows; the device tab shows or hides its items.
 */
package xfkj.fitpro.event;

public class HideItemEvent {
    @Override
    public String toString() {
        return "HideItemEvent{}";
    }
}
