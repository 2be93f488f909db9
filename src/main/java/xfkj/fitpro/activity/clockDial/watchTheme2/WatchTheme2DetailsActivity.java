/*
 * A face with several materials (extra "data", its WatchThemeDetailsResponse): its pictures, and
 * Install, which downloads its file once (IMG_<id>.bin, kept) and installs it on the watch.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.clockDial.WatchThemeHelper;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.model.sever.reponse.WatchThemeDetailsResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;
import xfkj.fitpro.utils.DownloadMannager;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.glide.GlideUitls;

/**
 * mData comes from the serialized extra each time the screen opens; install then sets its bin path
 * and hands that same object to WatchThemeHelper.
 */
public class WatchTheme2DetailsActivity extends AppCompatActivity {
    private WatchThemeDetailsResponse mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_theme2_details);
        mData = (WatchThemeDetailsResponse) getIntent().getSerializableExtra("data");
        LinearLayout materials = findViewById(R.id.ll_materials);
        // A missing extra or material list leaves the row empty, but the Install button is still
        // wired; with a null mData, install simply returns.
        if (mData != null && mData.getMaterialList() != null) {
            for (WatchThemeResponse.MaterialListBean m : mData.getMaterialList()) {
                ImageView iv = new ImageView(this);
                // A width of 0 with weight 1 splits the row equally, so three materials each get a
                // third of it; the height is WatchThemeHelper's conversion of 160.
                materials.addView(iv, new LinearLayout.LayoutParams(0, (int) WatchThemeHelper.getConvertHeight(160), 1));
                GlideUitls.loadLocal(this, m.getUrl(), iv);
            }
        }
        ((Button) findViewById(R.id.btn_install)).setOnClickListener(v -> install());
    }

    private void install() {
        if (mData == null) {
            return;
        }
        // This check comes before any download, so nothing is fetched while the watch is
        // disconnected.
        if (!SDKCmdMannager.isConnected()) {
            ToastUtils.showShort(R.string.unconnected);
            return;
        }
        // For id 42 the path ends in IMG_42.bin under the watch-theme folder; it is set on mData
        // before branching so that both install paths read it.
        String path = PathUtils.getWatchThemePath() + "IMG_" + mData.getId() + ".bin";
        mData.setPicBinpath(path);
        // A file left by an earlier download is reused as it is, with no new fetch.
        if (FileUtils.isFileExists(path)) {
            WatchThemeHelper.startWatchTheme(this, mData, true);
            return;
        }
        DownloadMannager downloader = new DownloadMannager();
        downloader.setDownLoadListener(new DownloadMannager.DownLoadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onSuccess(String p) {
                WatchThemeHelper.startWatchTheme(WatchTheme2DetailsActivity.this, mData, true);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(getString(R.string.loading_failed) + ":" + msg);
            }
        });
        // The listener starts the install only on success; on failure it shows the loading-failed
        // text followed by the downloader's message.
        downloader.startDownLoad(mData.getBinFile().getUrl(), path);
    }
}
