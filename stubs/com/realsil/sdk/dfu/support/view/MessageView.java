/* Stand-in for Realtek's SDK (dfu support) MessageView, not served: a message line and a progress bar. */
package com.realsil.sdk.dfu.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

public class MessageView extends LinearLayout {
    protected final TextView messageView;
    protected final ProgressBar progressBar;
    protected final TextView progressText;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(context);
        addView(messageView);
        addView(progressBar);
        addView(progressText);
        setProgress(null);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setProgress(DfuProgressInfo info) {
        progressBar.setVisibility(info == null ? View.GONE : View.VISIBLE);
        progressText.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            progressBar.setProgress(info.getProgress());
            progressText.setText(progressLabel(info));
        }
    }

    protected String progressLabel(DfuProgressInfo info) {
        return info.getProgress() + "%";
    }
}
