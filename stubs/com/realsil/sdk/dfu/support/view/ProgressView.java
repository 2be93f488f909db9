/* Stand-in for Realtek's SDK (dfu support) ProgressView, not served: MessageView that can show bytes (type 1) and throughput. */
package com.realsil.sdk.dfu.support.view;

import android.content.Context;
import android.util.AttributeSet;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

public class ProgressView extends MessageView {
    private boolean thoughputEnabled;
    private int progressType;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isThoughputEnabled() { return thoughputEnabled; }
    public void setThoughputEnabled(boolean enabled) { thoughputEnabled = enabled; }
    public void setProgressType(int type) { progressType = type; }

    @Override
    protected String progressLabel(DfuProgressInfo info) {
        return progressType == 1 ? info.getBytesSent() + "/" + info.getImageSize() : super.progressLabel(info);
    }
}
