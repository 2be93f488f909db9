/*
 * Base of the app's fragments: inflates getLayoutId() and binds its ButterKnife fields and clicks
 * (a class's binder, found by name), then calls initViews(view), initData and initListener in
 * that order. mHandler hands its messages to localHandleMessage; startTimeOut
 * posts a message that arrives there after the given time unless stopTimeOut removes it first,
 * and getDelayWhats() holds the timeouts still pending. The fragment receives EventBus events in
 * onMessageEvent while it exists.
 */
package xfkj.fitpro.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class NewBaseFragment<T extends ViewBinding> extends BaseFrameFragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        onHandlerMessage(msg);
        return true;
    });
    private final Set<Integer> delayWhats = new CopyOnWriteArraySet<>();
    private View contentView;
    private Unbinder unbinder;
    private boolean created;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initViews(contentView);
        created = true;
        initData(savedInstanceState);
        initListener();
        return contentView;
    }

    /** Looks up the views; called before initData. */
    protected void initViews(View contentView) {
    }

    public <V extends View> V findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public boolean isCreate() {
        return created;
    }

    private void onHandlerMessage(Message msg) {
        delayWhats.remove(msg.what);
        localHandleMessage(msg);
    }

    protected void localHandleMessage(Message msg) {
    }

    /** Sends message what to localHandleMessage after ms, unless stopTimeOut(what) comes first. */
    public void startTimeOut(int what, long ms) {
        mHandler.removeMessages(what);
        delayWhats.add(what);
        mHandler.sendEmptyMessageDelayed(what, ms);
    }

    public void stopTimeOut(int what) {
        mHandler.removeMessages(what);
        delayWhats.remove(what);
    }

    /** The timeouts started and neither stopped nor arrived. */
    public Set<Integer> getDelayWhats() {
        return delayWhats;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        created = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        delayWhats.clear();
        EventBus.getDefault().unregister(this);
    }
}
