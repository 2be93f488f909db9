/*
 * Base of the app's fragments. It inflates getLayoutId(), binds the ButterKnife fields and clicks,
 * then runs initViews, initData and initListener. Its Handler (mHandler) hands messages to
 * localHandleMessage while the view exists; startTimeOut posts a message code after a delay and
 * keeps it in getDelayWhats() until it fires or stopTimeOut drops it. EventBus events reach
 * onMessageEvent on the main thread while the view exists.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class NewBaseFragment<T> extends BaseFrameFragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Handler mHandler;
    private View mContentView;
    private Unbinder mUnbinder;
    private boolean mCreate;
    private final Set<Integer> mDelayWhats = new HashSet<>();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void initListener() {
    }

    protected void initViews(View contentView) {
    }

    protected void localHandleMessage(Message msg) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper(), msg -> {
            mDelayWhats.remove(msg.what);
            if (mCreate) {
                localHandleMessage(msg);
            }
            return true;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreate = true;
        initViews(view);
        initData(savedInstanceState);
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        mCreate = false;
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mDelayWhats.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    public boolean isCreate() {
        return mCreate;
    }

    public <V extends View> V findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    protected void startTimeOut(int what, long millis) {
        mDelayWhats.add(what);
        mHandler.sendEmptyMessageDelayed(what, millis);
    }

    protected void stopTimeOut(int what) {
        mDelayWhats.remove(what);
        mHandler.removeMessages(what);
    }

    protected Set<Integer> getDelayWhats() {
        return mDelayWhats;
    }
}
