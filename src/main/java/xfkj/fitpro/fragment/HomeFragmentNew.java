/*
 * The watch's home tab: cards of today's steps (with distance, calories and the target), heart
 * rate (with its chart), sleep, temperature, blood pressure, SpO2, ECG, the health score and the
 * voice chat. Its views and clicks are bound by HomeFragmentNew_ViewBinding. It shows what the
 * watch sent and the app keeps (SaveKeyValues steps and target, DBHelper heart rates); a card with
 * nothing kept shows "--". The heart-rate, blood-pressure and SpO2 cards show only for the
 * firmware that supports them (DeviceExceptionHandle). Refresh asks the watch for its values
 * again; a card opens its screen.
 */
package xfkj.fitpro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;
import java.util.Locale;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.PlainScreenActivity;
import xfkj.fitpro.base.NewBaseFragment;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.bluetooth.SendData;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.MeasureDetailsModel;
import xfkj.fitpro.receiver.LeReceiver;
import xfkj.fitpro.strategy.DeviceExceptionHandle;
import xfkj.fitpro.utils.ChartViewUtils;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.SaveKeyValues;
import xfkj.fitpro.view.CircleProgress;
import xfkj.fitpro.view.FangDaFontsTextView;
import xfkj.fitpro.view.HealthScoreRadios;
import xfkj.fitpro.view.MySportView;

public class HomeFragmentNew extends NewBaseFragment {
    private static final String NONE = "--";
    /**
     * Used when "target_steps" has never been saved.
     */
    public static final int DEFAULT_TARGET_STEPS = 8000;

    /**
     * These views are set by the view binding, not here; showData writes to them, so it must not
     * run before they are bound.
     */
    ImageButton mImgbtnRefresh;
    RelativeLayout mRlTop;
    MySportView mSprotView;
    TextView mTvTarget, mTvDistanceTitle, mTvDistance, mTvConsumeTitle, mTvConsume, mTvTargetTitle, mTvTarget2,
            mTvHealthGrade, mTvHeartTitle, mTvHeart, mTvSleepHour, mTvSleepMin, mGrade, mTvHeartMax, mTvHeartMin,
            mTvSleepDeep, mTvSleepSomeone, mTvSleepAwake, mMDeepSleepBgview, mMSomnolenceSleepBgview,
            mMSoberSleepBgview, mTvKm, mTvTempTitle, mTvTempMax, mTvTempMin, mTvTemp, mTvTempLabel,
            mHomeCardSleepTitle, mTvSleepStatus, mTvDate, mTvLastHrEl, mTvStepsToday, mTvGrade, mTvHeartMax2,
            mTvHeartMin2, mTvHeart2, mTvBloodStatus, mTvBlood, mTvSpoStatus, mTvSpo;
    View mSpace;
    HealthScoreRadios mHealthScore;
    LineChart mLineChart, mLineChart2, mLineChart3, mTemplineChart;
    LinearLayout mLlSleepTime;
    CardView mCardviewHeart, mCardviewTemp, mCardviewSleep, mCardviewHealthHabit;
    ImageView mImgCup, mImgSpoArrow, mImgSpoBar, mImgDefHr, mImgDefBld, mImgDefSpo;
    FangDaFontsTextView mTvSteps;
    View mCardXinDian, mCardViewSpo;
    CircleProgress mCirclePbSteps;
    FrameLayout bannerContainer;

    /**
     * Created in initData and registered only between onResume and onPause, so the cards refresh
     * from its messages only while visible.
     */
    private LeReceiver leReceiver;

    public static NewBaseFragment newInstance() {
        return new HomeFragmentNew();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The receiver is given mHandler; localHandleMessage then acts on the messages that reach
        // it.
        leReceiver = new LeReceiver(mContext, mHandler);
        showData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until initData has run.
        if (leReceiver != null) leReceiver.registerLeReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (leReceiver != null) leReceiver.unregisterLeReceiver();
    }

    @Override
    protected void localHandleMessage(Message msg) {
        // Message 2 is also what BluetoothProtocolManager sends on connect and disconnect; any
        // code other than 2 or 4 changes nothing.
        if (msg.what == 2 || msg.what == 4) {
            showData();
        }
    }

    /**
     * Reads everything from the stores each time and only sets view state, so calling it again
     * just redraws.
     */
    private void showData() {
        mTvDate.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        int step = SaveKeyValues.getIntValues("step", 0);
        int cal = SaveKeyValues.getIntValues("cal", 0);
        int mile = SaveKeyValues.getIntValues("mile", 0);
        int target = SaveKeyValues.getIntValues("target_steps", DEFAULT_TARGET_STEPS);
        // Percent of the target, capped at 100 and 0 when the target is not positive, which also
        // avoids dividing by zero: 6000 steps of 8000 gives 600000 / 8000 = 75, and 10000 steps
        // gives 125, shown as 100.
        int percent = target > 0 ? Math.min(100, step * 100 / target) : 0;
        mTvSteps.setText(String.valueOf(step));
        mTvStepsToday.setText(String.valueOf(step));
        // Divided by 1000 and shown with two decimals, e.g. 3456 shows "3.46"; Locale.ROOT keeps a
        // point as the separator on every device locale.
        mTvDistance.setText(String.format(Locale.ROOT, "%.2f", mile / 1000f));
        mTvConsume.setText(String.valueOf(cal));
        mTvTarget.setText(String.valueOf(target));
        mTvTarget2.setText(percent + "%");
        mCirclePbSteps.setProgress(percent);
        mSprotView.setProgress(percent);
        // The cup shows its selected state once the target is met.
        mImgCup.setSelected(percent >= 100);

        // One firmware check shows or hides all three cards together.
        boolean supported = DeviceExceptionHandle.isSupportBloodPressureAndSpoAndHeart();
        mCardviewHeart.setVisibility(supported ? View.VISIBLE : View.GONE);
        mCardViewSpo.setVisibility(supported ? View.VISIBLE : View.GONE);
        findViewById(R.id.cardview_blood).setVisibility(supported ? View.VISIBLE : View.GONE);

        // The first element is shown as the current rate and its time as the last measurement, so
        // this relies on the order getHeartMeasures returns.
        List<MeasureDetailsModel> hearts = DBHelper.getHeartMeasures();
        if (hearts.isEmpty()) {
            mTvHeart.setText(NONE);
            mTvHeartMax.setText(NONE);
            mTvHeartMin.setText(NONE);
            mTvLastHrEl.setText(NONE);
        } else {
            // max starts at 0 and min at Integer.MAX_VALUE so the first reading sets both;
            // readings 72, 65, 90 give max 90 and min 65.
            int max = 0, min = Integer.MAX_VALUE;
            for (MeasureDetailsModel m : hearts) {
                max = Math.max(max, m.getHeart());
                min = Math.min(min, m.getHeart());
            }
            mTvHeart.setText(String.valueOf(hearts.get(0).getHeart()));
            mTvHeartMax.setText(String.valueOf(max));
            mTvHeartMin.setText(String.valueOf(min));
            mTvLastHrEl.setText(TimeUtils.date2String(hearts.get(0).getDate(), TimeUtils.getSafeDateFormat("HH:mm")));
        }
        // The second heart card copies the first card's texts, "--" included, so both always
        // match.
        mTvHeart2.setText(mTvHeart.getText());
        mTvHeartMax2.setText(mTvHeartMax.getText());
        mTvHeartMin2.setText(mTvHeartMin.getText());
        mImgDefHr.setVisibility(hearts.isEmpty() ? View.VISIBLE : View.GONE);
        // Both charts get the list even when it is empty.
        ChartViewUtils.setHeartRateLineChartData(mLineChart, hearts);
        ChartViewUtils.setHeartRateLineChartData(mLineChart2, hearts);
        // These cards have no stored data read here, so each redraw shows "--".
        for (TextView none : new TextView[]{mTvSleepHour, mTvSleepMin, mTvSleepDeep, mTvSleepSomeone, mTvSleepAwake,
                mTvTemp, mTvTempMax, mTvTempMin, mTvBlood, mTvSpo, mTvHealthGrade, mTvGrade}) {
            none.setText(NONE);
        }
    }

    /** Asks the watch for its values again; its answers refresh the cards. */
    public void onMImgbtnRefreshClicked(View view) {
        // Without a connection nothing is sent and the cards stay as they are.
        if (!SDKCmdMannager.isConnected()) {
            ToastUtils.showShort(R.string.unconnected);
            return;
        }
        // The requests are only queued; the watch's answers arrive later through the receiver, so
        // the showData below redraws with what is stored now.
        Constant.mService.commandPoolWrite(SendData.getSetInfoByKey(SendData.KEY_TARGET_STEPS), "target steps");
        Constant.mService.commandPoolWrite(SendData.getSetInfoByKey(SendData.KEY_BATTERY), "battery");
        showData();
    }

    /**
     * Every card opens the same screen, told apart only by the title passed in the "Title" extra.
     */
    private void open(int titleRes) {
        startActivity(new Intent(mContext, PlainScreenActivity.class).putExtra("Title", getString(titleRes)));
    }

    public void onMCardviewSportClicked() {
        open(R.string.home_steps);
    }

    public void onMCardviewHeartClicked() {
        open(R.string.home_heart);
    }

    /**
     * The second heart card opens the same screen as the first.
     */
    public void onMCardviewHeart2Clicked() {
        open(R.string.home_heart);
    }

    /**
     * Opens the temperature screen whatever view was clicked.
     */
    public void onViewClicked(View view) {
        open(R.string.home_temp);
    }

    public void onMCardviewSleepClicked() {
        open(R.string.home_sleep);
    }

    public void onMCardviewHealthHabitClicked() {
        open(R.string.home_health_habit);
    }

    /**
     * The rank header opens its own titled screen, like the cards.
     */
    public void onMRlRankHeaderClicked() {
        open(R.string.home_rank);
    }

    public void onMCardviewXinDianClicked() {
        open(R.string.home_ecg);
    }

    public void onMCardviewSpoClicked() {
        open(R.string.home_spo);
    }

    public void onMCardviewHealthClicked() {
        open(R.string.home_health_score);
    }

    public void onMCardviewBloodClicked() {
        open(R.string.home_blood);
    }

    /**
     * The voice chat card opens a screen titled with home_voice_chat.
     */
    public void onMCardviewSpeakChatClicked() {
        open(R.string.home_voice_chat);
    }

    /**
     * The target area opens the target screen; a target changed there shows on the next showData.
     */
    public void onMRlTargetContainerClicked() {
        open(R.string.home_target);
    }
}
