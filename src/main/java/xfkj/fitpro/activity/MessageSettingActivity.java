/*
 * The message-notification screen that the device tab opens, on its binding
 * (activity_message_setting): its title bar shows the "Title" extra it is sent.
 */
package xfkj.fitpro.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import xfkj.fitpro.databinding.ActivityMessageSettingBinding;

public class MessageSettingActivity extends AppCompatActivity {
    ActivityMessageSettingBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMessageSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        CharSequence title = getIntent().getCharSequenceExtra("Title");
        mBinding.titleChunk.titles.setText(title != null ? title : getTitle());
        mBinding.titleChunk.leftBtn.setOnClickListener(v -> finish());
    }
}
