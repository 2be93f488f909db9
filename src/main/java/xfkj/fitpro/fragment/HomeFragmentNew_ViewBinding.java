/*
 * Connects a HomeFragmentNew to the views of its inflated layout. The constructor finds each view
 * by resource id, stores it in the fragment's fields, and gives some views debounced click
 * listeners that call the fragment's handler methods. The constructor runs once per layout. unbind
 * then clears the fragment's view fields, detaches every listener it attached and drops the
 * fragment reference. The target field and the per-listener view fields are the state the two
 * methods share, and unbind can succeed only once per binding.
 */
package xfkj.fitpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import xfkj.fitpro.R;
import xfkj.fitpro.view.CircleProgress;
import xfkj.fitpro.view.FangDaFontsTextView;
import xfkj.fitpro.view.HealthScoreRadios;
import xfkj.fitpro.view.MySportView;

/**
 * Holds one binding between one fragment instance and one view tree; a new layout needs a new
 * instance, because unbind leaves this one permanently cleared.
 */
public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here as its "already cleared"
   * flag.
   */
  private HomeFragmentNew target;

  /**
   * Views that received a click listener are also kept here so unbind can remove the listener;
   * views that only fill a fragment field are not kept in this class.
   */
  private View imgbtnRefreshView;

  private View sprotView;

  private View tvTargetView;

  private View cardviewHeartView;

  private View cardviewTempView;

  private View cardviewSleepView;

  private View cardviewHealthHabitView;

  private View imgCupView;

  private View templineChartView;

  private View cardXinDianView;

  private View circlePbStepsView;

  private View cardViewSpoView;

  private View cardviewSportView;

  private View llStepsView;

  /**
   * The view for rl_top_container is separate from target.mRlTop (id rl_top); only this container
   * gets a listener.
   */
  private View rlTopContainerView;

  private View cardviewHealthView;

  private View cardviewHeart2View;

  private View cardviewBloodView;

  private View cardviewVoiceChatView;

  private View rlTargetContainerView;

  /**
   * Requires source to contain every listed id. A missing view or one of the wrong class makes the
   * Utils call throw IllegalStateException, whose message uses the description string. Fields
   * assigned before that point stay set on the fragment, and no binding object is returned.
   */
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field and a listener, or a
    // listener alone.
    View view;
    // The description text is used only to build the error message when the id is missing; it has
    // no effect on binding.
    view = Utils.findRequiredView(source, R.id.imgbtn_refresh, "field 'mImgbtnRefresh' and method 'onMImgbtnRefreshClicked'");
    target.mImgbtnRefresh = Utils.castView(view, R.id.imgbtn_refresh, "field 'mImgbtnRefresh'", ImageButton.class);
    imgbtnRefreshView = view;
    // The anonymous listener captures the final target parameter, not the field, so it still calls
    // the same fragment after unbind nulls this.target, until unbind also detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only this handler and onViewClicked receive the tapped view; the other handlers take no
        // arguments.
        target.onMImgbtnRefreshClicked(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call for views that need no listener.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // sprotView is one of six views whose taps all call onMCardviewSportClicked: this one,
    // tv_target, circle_pb_steps, cardview_sport, ll_steps and rl_top_container. A change to that
    // handler affects all six.
    view = Utils.findRequiredView(source, R.id.sprotView, "field 'mSprotView' and method 'onMCardviewSportClicked'");
    target.mSprotView = Utils.castView(view, R.id.sprotView, "field 'mSprotView'", MySportView.class);
    sprotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    // tv_target fills mTvTarget, while tv_target2 below fills the separate field mTvTarget2 and
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'mTvTarget' and method 'onMCardviewSportClicked'");
    target.mTvTarget = Utils.castView(view, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    tvTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    target.mTvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_distance_title, "field 'mTvDistanceTitle'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvConsumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_consume_title, "field 'mTvConsumeTitle'", TextView.class);
    target.mTvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'mTvConsume'", TextView.class);
    target.mTvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'mTvTargetTitle'", TextView.class);
    target.mTvTarget2 = Utils.findRequiredViewAsType(source, R.id.tv_target2, "field 'mTvTarget2'", TextView.class);
    // Bound as a plain View with no cast, so any widget class can sit at this id.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    // The cast to the app's own HealthScoreRadios fails with IllegalStateException if the layout
    // puts a different class at health_score.
    target.mHealthScore = Utils.findRequiredViewAsType(source, R.id.health_score, "field 'mHealthScore'", HealthScoreRadios.class);
    target.mTvHealthGrade = Utils.findRequiredViewAsType(source, R.id.tv_health_grade, "field 'mTvHealthGrade'", TextView.class);
    target.mTvHeartTitle = Utils.findRequiredViewAsType(source, R.id.tv_heart_title, "field 'mTvHeartTitle'", TextView.class);
    target.mTvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'mTvHeart'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.mTvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'mTvSleepHour'", TextView.class);
    target.mTvSleepMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_min, "field 'mTvSleepMin'", TextView.class);
    target.mLlSleepTime = Utils.findRequiredViewAsType(source, R.id.ll_sleep_time, "field 'mLlSleepTime'", LinearLayout.class);
    // Each card below keeps its view twice: in the fragment field for display code and in a local
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.cardview_heart, "field 'mCardviewHeart' and method 'onMCardviewHeartClicked'");
    target.mCardviewHeart = Utils.castView(view, R.id.cardview_heart, "field 'mCardviewHeart'", CardView.class);
    cardviewHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewHeartClicked();
      }
    });
    // cardview_temp and templineChart both call onViewClicked with the tapped view, so that view
    // is the only thing the handler receives to tell the two sources apart.
    view = Utils.findRequiredView(source, R.id.cardview_temp, "field 'mCardviewTemp' and method 'onViewClicked'");
    target.mCardviewTemp = Utils.castView(view, R.id.cardview_temp, "field 'mCardviewTemp'", CardView.class);
    cardviewTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_sleep, "field 'mCardviewSleep' and method 'onMCardviewSleepClicked'");
    target.mCardviewSleep = Utils.castView(view, R.id.cardview_sleep, "field 'mCardviewSleep'", CardView.class);
    cardviewSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSleepClicked();
      }
    });
    // The description names both the field and the method, so an error message for a missing
    // cardview_health_habit points at both uses.
    view = Utils.findRequiredView(source, R.id.cardview_health_habit, "field 'mCardviewHealthHabit' and method 'onMCardviewHealthHabitClicked'");
    target.mCardviewHealthHabit = Utils.castView(view, R.id.cardview_health_habit, "field 'mCardviewHealthHabit'", CardView.class);
    cardviewHealthHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewHealthHabitClicked();
      }
    });
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mTvHeartMax = Utils.findRequiredViewAsType(source, R.id.tv_heart_max, "field 'mTvHeartMax'", TextView.class);
    target.mTvHeartMin = Utils.findRequiredViewAsType(source, R.id.tv_heart_min, "field 'mTvHeartMin'", TextView.class);
    target.mTvSleepDeep = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep, "field 'mTvSleepDeep'", TextView.class);
    target.mTvSleepSomeone = Utils.findRequiredViewAsType(source, R.id.tv_sleep_someone, "field 'mTvSleepSomeone'", TextView.class);
    target.mTvSleepAwake = Utils.findRequiredViewAsType(source, R.id.tv_sleep_awake, "field 'mTvSleepAwake'", TextView.class);
    // These three sleep background ids are cast to TextView, so the layout must declare TextView
    // or a subclass at each.
    target.mMDeepSleepBgview = Utils.findRequiredViewAsType(source, R.id.m_deep_sleep_bgview, "field 'mMDeepSleepBgview'", TextView.class);
    target.mMSomnolenceSleepBgview = Utils.findRequiredViewAsType(source, R.id.m_somnolence_sleep_bgview, "field 'mMSomnolenceSleepBgview'", TextView.class);
    target.mMSoberSleepBgview = Utils.findRequiredViewAsType(source, R.id.m_sober_sleep_bgview, "field 'mMSoberSleepBgview'", TextView.class);
    // A tap on the cup image calls onMRlRankHeaderClicked; no other view in this binding routes to
    // that handler.
    view = Utils.findRequiredView(source, R.id.img_cup, "field 'mImgCup' and method 'onMRlRankHeaderClicked'");
    target.mImgCup = Utils.castView(view, R.id.img_cup, "field 'mImgCup'", ImageView.class);
    imgCupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMRlRankHeaderClicked();
      }
    });
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvTempTitle = Utils.findRequiredViewAsType(source, R.id.tv_temp_title, "field 'mTvTempTitle'", TextView.class);
    target.mTvTempMax = Utils.findRequiredViewAsType(source, R.id.tv_temp_max, "field 'mTvTempMax'", TextView.class);
    target.mTvTempMin = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'mTvTempMin'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvTempLabel = Utils.findRequiredViewAsType(source, R.id.tv_temp_label, "field 'mTvTempLabel'", TextView.class);
    // The temperature chart is both a data display field and a click source; its listener is set
    // here after the cast succeeds.
    view = Utils.findRequiredView(source, R.id.templineChart, "field 'mTemplineChart' and method 'onViewClicked'");
    target.mTemplineChart = Utils.castView(view, R.id.templineChart, "field 'mTemplineChart'", LineChart.class);
    templineChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHomeCardSleepTitle = Utils.findRequiredViewAsType(source, R.id.home_card_sleep_title, "field 'mHomeCardSleepTitle'", TextView.class);
    // FangDaFontsTextView is an app view class; the cast fails if the layout's tv_steps is a plain
    // TextView.
    target.mTvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'mTvSteps'", FangDaFontsTextView.class);
    target.mTvSleepStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_status, "field 'mTvSleepStatus'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Stored with no castView step, so the fragment field receives the View as found and the
    // layout may use any class at cardview_xindian.
    view = Utils.findRequiredView(source, R.id.cardview_xindian, "field 'mCardXinDian' and method 'onMCardviewXinDianClicked'");
    target.mCardXinDian = view;
    cardXinDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewXinDianClicked();
      }
    });
    target.mTvLastHrEl = Utils.findRequiredViewAsType(source, R.id.tv_last_hr_el, "field 'mTvLastHrEl'", TextView.class);
    target.mTvStepsToday = Utils.findRequiredViewAsType(source, R.id.tv_steps_today, "field 'mTvStepsToday'", TextView.class);
    // The step progress ring also routes to onMCardviewSportClicked, so a tap on the ring behaves
    // like a tap on the sport card.
    view = Utils.findRequiredView(source, R.id.circle_pb_steps, "field 'mCirclePbSteps' and method 'onMCardviewSportClicked'");
    target.mCirclePbSteps = Utils.castView(view, R.id.circle_pb_steps, "field 'mCirclePbSteps'", CircleProgress.class);
    circlePbStepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvHeartMax2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_max2, "field 'mTvHeartMax2'", TextView.class);
    target.mTvHeartMin2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_min2, "field 'mTvHeartMin2'", TextView.class);
    target.mTvHeart2 = Utils.findRequiredViewAsType(source, R.id.tv_heart2, "field 'mTvHeart2'", TextView.class);
    target.mTvBloodStatus = Utils.findRequiredViewAsType(source, R.id.tv_blood_status, "field 'mTvBloodStatus'", TextView.class);
    target.mTvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'mTvBlood'", TextView.class);
    target.mTvSpoStatus = Utils.findRequiredViewAsType(source, R.id.tv_spo_status, "field 'mTvSpoStatus'", TextView.class);
    target.mTvSpo = Utils.findRequiredViewAsType(source, R.id.tv_spo, "field 'mTvSpo'", TextView.class);
    target.mImgSpoArrow = Utils.findRequiredViewAsType(source, R.id.img_spo_arrow, "field 'mImgSpoArrow'", ImageView.class);
    target.mImgSpoBar = Utils.findRequiredViewAsType(source, R.id.img_spo_bar, "field 'mImgSpoBar'", ImageView.class);
    // Like cardview_xindian, cardview_spo is assigned without a cast and then given its own
    // listener.
    view = Utils.findRequiredView(source, R.id.cardview_spo, "field 'mCardViewSpo' and method 'onMCardviewSpoClicked'");
    target.mCardViewSpo = view;
    cardViewSpoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSpoClicked();
      }
    });
    // lineChart2 and lineChart3 are read-only displays here; only templineChart among the charts
    // gets a listener.
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.lineChart2, "field 'mLineChart2'", LineChart.class);
    target.mLineChart3 = Utils.findRequiredViewAsType(source, R.id.lineChart3, "field 'mLineChart3'", LineChart.class);
    target.mImgDefHr = Utils.findRequiredViewAsType(source, R.id.img_def_hr, "field 'mImgDefHr'", ImageView.class);
    target.mImgDefBld = Utils.findRequiredViewAsType(source, R.id.img_def_bld, "field 'mImgDefBld'", ImageView.class);
    target.mImgDefSpo = Utils.findRequiredViewAsType(source, R.id.img_def_spo, "field 'mImgDefSpo'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    // From here on, each view gets a listener but no fragment field, which the description shows
    // by naming only the method. The local field is the sole reference this class keeps, used only
    // by unbind.
    view = Utils.findRequiredView(source, R.id.cardview_sport, "method 'onMCardviewSportClicked'");
    cardviewSportView = view;
    // For example, a tap on ll_steps, rl_top_container or this card all end in the same call,
    // target.onMCardviewSportClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    // ll_steps is looked up independently of tv_steps and tv_steps_today; it is a separate click
    // area.
    view = Utils.findRequiredView(source, R.id.ll_steps, "method 'onMCardviewSportClicked'");
    llStepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_container, "method 'onMCardviewSportClicked'");
    rlTopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_health, "method 'onMCardviewHealthClicked'");
    cardviewHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewHealthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_heart2, "method 'onMCardviewHeart2Clicked'");
    cardviewHeart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewHeart2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_blood, "method 'onMCardviewBloodClicked'");
    cardviewBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewBloodClicked();
      }
    });
    // The view id says voice chat while the handler is onMCardviewSpeakChatClicked; both names are
    // used exactly as written.
    view = Utils.findRequiredView(source, R.id.cardview_voice_chat, "method 'onMCardviewSpeakChatClicked'");
    cardviewVoiceChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCardviewSpeakChatClicked();
      }
    });
    // rl_target_container gets its own handler, separate from tv_target, which routes to the sport
    // handler instead.
    view = Utils.findRequiredView(source, R.id.rl_target_container, "method 'onMRlTargetContainerClicked'");
    rlTargetContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMRlTargetContainerClicked();
      }
    });
  }

  /**
   * Must be called at most once. A second call finds target null and throws IllegalStateException,
   * so callers must not repeat unbind for the same binding.
   */
  @Override
  public void unbind() {
    // Copies the reference to a local before clearing the field, so the body can still reach the
    // fragment after this.target is null.
    HomeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means that if a later step throws, a retry fails
    // fast rather than repeating partial work.
    this.target = null;

    // Nulling each fragment field stops the fragment from holding views of a destroyed layout;
    // fragment code that reads these fields after unbind will see null.
    target.mImgbtnRefresh = null;
    target.mRlTop = null;
    target.mSprotView = null;
    target.mTvTarget = null;
    target.mTvDistanceTitle = null;
    target.mTvDistance = null;
    target.mTvConsumeTitle = null;
    target.mTvConsume = null;
    target.mTvTargetTitle = null;
    target.mTvTarget2 = null;
    target.mSpace = null;
    target.mHealthScore = null;
    target.mTvHealthGrade = null;
    target.mTvHeartTitle = null;
    target.mTvHeart = null;
    target.mLineChart = null;
    target.mTvSleepHour = null;
    target.mTvSleepMin = null;
    target.mLlSleepTime = null;
    target.mCardviewHeart = null;
    target.mCardviewTemp = null;
    target.mCardviewSleep = null;
    target.mCardviewHealthHabit = null;
    target.mGrade = null;
    target.mTvHeartMax = null;
    target.mTvHeartMin = null;
    target.mTvSleepDeep = null;
    target.mTvSleepSomeone = null;
    target.mTvSleepAwake = null;
    target.mMDeepSleepBgview = null;
    target.mMSomnolenceSleepBgview = null;
    target.mMSoberSleepBgview = null;
    target.mImgCup = null;
    target.mTvKm = null;
    target.mTvTempTitle = null;
    target.mTvTempMax = null;
    target.mTvTempMin = null;
    target.mTvTemp = null;
    target.mTvTempLabel = null;
    target.mTemplineChart = null;
    target.mHomeCardSleepTitle = null;
    target.mTvSteps = null;
    target.mTvSleepStatus = null;
    target.mTvDate = null;
    // mCardXinDian and mCardViewSpo are nulled here like the typed fields, even though they were
    // stored without a cast.
    target.mCardXinDian = null;
    target.mTvLastHrEl = null;
    target.mTvStepsToday = null;
    target.mCirclePbSteps = null;
    target.mTvGrade = null;
    target.mTvHeartMax2 = null;
    target.mTvHeartMin2 = null;
    target.mTvHeart2 = null;
    target.mTvBloodStatus = null;
    target.mTvBlood = null;
    target.mTvSpoStatus = null;
    target.mTvSpo = null;
    target.mImgSpoArrow = null;
    target.mImgSpoBar = null;
    target.mCardViewSpo = null;
    target.mLineChart2 = null;
    target.mLineChart3 = null;
    target.mImgDefHr = null;
    target.mImgDefBld = null;
    target.mImgDefSpo = null;
    // bannerContainer is the last fragment field cleared; listener-only views below have no
    // fragment field to clear.
    target.bannerContainer = null;

    // Each of the 20 listener views is non-null here, because a binding object exists only if the
    // constructor assigned all of them. Removing the listener breaks the chain from view to
    // listener to fragment, so a retained view no longer keeps the old fragment alive.
    imgbtnRefreshView.setOnClickListener(null);
    // Nulling the local reference after detaching lets this binding release the view too.
    imgbtnRefreshView = null;
    sprotView.setOnClickListener(null);
    sprotView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    cardviewHeartView.setOnClickListener(null);
    cardviewHeartView = null;
    cardviewTempView.setOnClickListener(null);
    cardviewTempView = null;
    cardviewSleepView.setOnClickListener(null);
    cardviewSleepView = null;
    cardviewHealthHabitView.setOnClickListener(null);
    cardviewHealthHabitView = null;
    imgCupView.setOnClickListener(null);
    imgCupView = null;
    templineChartView.setOnClickListener(null);
    templineChartView = null;
    cardXinDianView.setOnClickListener(null);
    cardXinDianView = null;
    circlePbStepsView.setOnClickListener(null);
    circlePbStepsView = null;
    cardViewSpoView.setOnClickListener(null);
    cardViewSpoView = null;
    // The three listener-only sport views are detached in the same order they were bound; the
    // order has no effect on the result.
    cardviewSportView.setOnClickListener(null);
    cardviewSportView = null;
    llStepsView.setOnClickListener(null);
    llStepsView = null;
    rlTopContainerView.setOnClickListener(null);
    rlTopContainerView = null;
    cardviewHealthView.setOnClickListener(null);
    cardviewHealthView = null;
    cardviewHeart2View.setOnClickListener(null);
    cardviewHeart2View = null;
    cardviewBloodView.setOnClickListener(null);
    cardviewBloodView = null;
    cardviewVoiceChatView.setOnClickListener(null);
    cardviewVoiceChatView = null;
    // rl_target_container is the last view bound and the last detached; after this, the binding
    // holds no views and no fragment.
    rlTargetContainerView.setOnClickListener(null);
    rlTargetContainerView = null;
  }
}
