/*
 * The plain screen of a device setting that the app opens by class and that has no screen of its
 * own here: it shows its title (the "Title" extra, else its label) and the extras it was sent.
 */
package xfkj.fitpro.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class PlainScreenActivity extends AppCompatActivity {
    protected LinearLayout mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mContent.setPadding(pad, pad, pad, pad);
        CharSequence title = getIntent().getCharSequenceExtra("Title");
        setTitle(title != null ? title : getTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                TextView tv = new TextView(this);
                tv.setText(key + ": " + extras.get(key));
                mContent.addView(tv);
            }
        }
        setContentView(mContent);
    }
}
