/*
 * The watch answered the clock-dial query: its info, or null with the reason.
 */
package xfkj.fitpro.event;

import xfkj.fitpro.model.sever.body.ClockDialInfoBody;

public class ClockDialInfoEvent {
    private final ClockDialInfoBody body;
    private final String errorInfo;

    public ClockDialInfoEvent(ClockDialInfoBody body, String errorInfo) {
        this.body = body;
        this.errorInfo = errorInfo;
    }

    public ClockDialInfoBody getBody() {
        return body;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
