/*
 * The server's watch faces for the watch's screen type, in groups (WatchTheme2Adapter): a group
 * shows its first faces; its title opens the whole group, and a face installs from its tap.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.body.ClockDialInfoBody;
import xfkj.fitpro.model.sever.reponse.BaseResponse;

public class WatchTheme2Activity extends AppCompatActivity {
    RecyclerView mRecyclerView;
    /**
     * Kept from onSubscribe so that onDestroy can dispose the request; otherwise an answer
     * arriving after the screen closed would still touch mRecyclerView.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_theme2);
        mRecyclerView = findViewById(R.id.rv_watch_theme);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no stored dial info, the request asks for screen type 0 instead of failing on a
        // null.
        ClockDialInfoBody info = DBHelper.getClockDialInfo();
        // HttpHelper runs this request on an io thread and delivers to the observer on the main
        // thread, so onNext and onError can touch views directly.
        HttpHelper.getInstance().getWatchThemeList(info == null ? 0 : info.getScreenType(),
                new Observer<BaseResponse<List<WatchTheme2Model>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<WatchTheme2Model>> response) {
                        // Only a successful answer that carries data sets the adapter; a failed
                        // answer leaves the list empty and shows the server's error text.
                        if (response.isSuccess() && response.getData() != null) {
                            mRecyclerView.setAdapter(new WatchTheme2Adapter(response.getData()));
                        } else {
                            ToastUtils.showShort(String.valueOf(response.getError()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This is reached on network failures, and also on answers with no body or
                        // unparsable JSON, because execute throws inside the callable.
                        ToastUtils.showShort(R.string.loading_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // This is null only if the request never reached onSubscribe.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
