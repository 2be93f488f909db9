/*
 * Static lookup helpers keyed by a watch sport code from 0 to 71. Membership predicates, each a
 * fixed int array checked with ArrayUtils.contains, decide which metrics a sport shows: pace,
 * speed, distance, steps, jumps and heart data. The isTypeN methods split codes 0 to 69 into
 * groups that isContainHeart and isContainDistance combine. Other methods read one day's records
 * from DBHelper, format pace and speed from a record's distance and duration, and map a code to a
 * name resource and icon address. Codes outside the arrays simply fail every predicate.
 */
package xfkj.fitpro.ui.activities.sports;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sports.WatchSportsDataModel;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.MyTimeUtils;
import xfkj.fitpro.utils.UnitConvertUtils;

public class SportsHelper {
    /**
     * 户外跑步、户外骑行，不显示配速
     */
    public static boolean isHideSpeedAndPeiSu(int sport) {
        // Only codes 0 and 1 return true; every other code, such as 8, returns false.
        int[] array = {0, 1};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * 包含 户外跑步、户外步行，显示配速
     */
    public static boolean isContainPeiSu(int sport) {
        // Element order is irrelevant to contains, so this is true for exactly 0 and 8.
        int[] array = {8, 0};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * 包含 户外骑行，显示速度
     */
    public static boolean isContainSpeed(int sport) {
        // True only for code 1.
        int[] array = {1};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * Resolves to the codes 0, 1, 2, 8, 9, 10 and 71. Code 70 is excluded, so for example 70
     * returns false while 71 returns true.
     */
    public static boolean isContainDistance(int sport) {
        return isType9OfSports(sport) || isType8OfSports(sport) || isType7OfSports(sport) || isType4OfSports(sport)
                || isType3OfSports(sport) || isType2OfSports(sport) || sport == 71;
    }

    /**
     * Resolves to the codes 0, 2, 8, 9, 10, 70 and 71. Unlike the distance check, this set leaves
     * out 1 and includes 70.
     */
    public static boolean isContainSteps(int sport) {
        return isType2OfSports(sport) || isType3OfSports(sport) || isType4OfSports(sport) || isType7OfSports(sport)
                || isType9OfSports(sport) || sport == 70 || sport == 71;
    }

    /**
     * True only for code 24.
     */
    public static boolean isContainJumpNum(int sport) {
        int[] array = {24};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * True for the contiguous range 0 to 7, which is the same set as the union of isType5 through
     * isType9.
     */
    public static boolean isContainHeartDuration(int sport) {
        int[] array = {0, 1, 2, 3, 4, 5, 6, 7};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * The isTypeN groups cover 0 to 69 without gaps: 9 is {0}, 8 is {1}, 7 is {2}, 6 is {3}, 5 is
     * {4–7}, 4 and 3 are {8}, 2 is {9, 10} and 1 is {11–69}.
     */
    public static boolean isType9OfSports(int sport) {
        int[] array = {0};
        return ArrayUtils.contains(array, sport);
    }

    public static boolean isType8OfSports(int sport) {
        int[] array = {1};
        return ArrayUtils.contains(array, sport);
    }

    public static boolean isType7OfSports(int sport) {
        int[] array = {2};
        return ArrayUtils.contains(array, sport);
    }

    public static boolean isType6OfSports(int sport) {
        int[] array = {3};
        return ArrayUtils.contains(array, sport);
    }

    public static boolean isType5OfSports(int sport) {
        int[] array = {4, 5, 6, 7};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * Matches only code 8, the same single code as isType3OfSports.
     */
    public static boolean isType4OfSports(int sport) {
        int[] array = {8};
        return ArrayUtils.contains(array, sport);
    }


    public static boolean isType3OfSports(int sport) {
        int[] array = {8};
        return ArrayUtils.contains(array, sport);
    }


    public static boolean isType2OfSports(int sport) {
        int[] array = {9, 10};
        return ArrayUtils.contains(array, sport);
    }


    /**
     * Matches every code from 11 through 69 inclusive, which is 59 codes.
     */
    public static boolean isType1OfSports(int sport) {
        int[] array = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
                63, 64, 65, 66, 67, 68, 69};
        return ArrayUtils.contains(array, sport);
    }

    /**
     * The union of all groups is exactly 0 to 69, so codes 70, 71 and any negative or larger code
     * return false.
     */
    public static boolean isContainHeart(int sport) {
        return isType1OfSports(sport) || isType2OfSports(sport) || isType3OfSports(sport) ||
                isType4OfSports(sport) || isType5OfSports(sport) ||
                isType6OfSports(sport) || isType7OfSports(sport) || isType8OfSports(sport) ||
                isType9OfSports(sport);
    }

    /**
     * Delegates directly to DBHelper for the records of the given sport code on the day of the
     * given date.
     */
    public static List<WatchSportsDataModel> getSummarySportsModelByDate(int sportMode, Date date) {
        return DBHelper.getWatchSportsDataModelOfOneDay(sportMode, date);
    }

    public static List<WatchSportsDataModel> getTodaySummarySportsModel(int sportMode) {
        // Uses the current time as the day, so the result is tied to when the call runs.
        Date date = TimeUtils.getNowDate();
        return DBHelper.getWatchSportsDataModelOfOneDay(sportMode, date);
    }

    /**
     * Pace is whole minutes divided by converted distance, multiplied by 100 and truncated to an
     * int, then passed to MyTimeUtils.formatPeiSpeed2 for display.
     */
    public static String getPeiSu(WatchSportsDataModel sportsModel) {
        // The stored total is divided by 1000 before conversion, so it is treated as thousandths
        // of the displayed unit's base.
        double km = UnitConvertUtils.getConvertDist(sportsModel.getTotalKm() / 1000.0);
        // Integer division drops leftover seconds, so 119 becomes 1 and anything under 60 becomes
        // 0.
        int mins = sportsModel.getDuration() / 60;
        int peisu = 0;
        // The guard avoids dividing by zero or a near-zero distance; in those cases the formatter
        // receives 0.
        if (mins > 0 && km > 0.001) {
            // Example: if getConvertDist returns 5.0 and duration is 1500, then mins is 25 and
            // pace is 25 / 5.0 * 100 = 500.
            peisu = (int) (mins / km * 100);
        }
        return MyTimeUtils.formatPeiSpeed2(peisu);
    }

    /**
     * Speed is converted distance per hour, truncated to a whole number and placed in a km/h or
     * mi/h string according to the saved distance unit.
     */
    public static String getSpeed(WatchSportsDataModel sportsModel) {
        double km = UnitConvertUtils.getConvertDist(sportsModel.getTotalKm() / 1000.0F);
        int mins = sportsModel.getDuration() / 60;
        int shiSpeed = 0;
        // Only the minutes need guarding; a zero distance just yields a speed of 0.
        if (mins > 0) {
            // Example: 5.0 over 25 minutes gives 5.0 / 25 * 60 = 12. With 40 minutes it gives 7.5,
            // which truncates to 7.
            shiSpeed = (int) (km / mins * 60);
        }
        // Any unit setting other than DISTANCE_UNIT_KM falls through to the miles string.
        if (MySPUtils.getDistanceUnit() == Constant.DISTANCE_UNIT_KM) {
            return StringUtils.getString(R.string._n_km_hour, shiSpeed);
        } else {
            return StringUtils.getString(R.string._n_mi_hour, shiSpeed);
        }
    }

    /**
     * Returns null for any code outside 0 to 71, so callers must check for null before use.
     */
    public static SportsResourceModel getResBySportType(int sportMode) {
        SportsResourceModel model = null;
        // Each case only selects the name resource; codes with no case leave model null.
        switch (sportMode) {
            case 0:
                model = new SportsResourceModel(R.string.running_outdoors);
                break;
            case 1:
                model = new SportsResourceModel(R.string.outdoor_bike);
                break;
            case 2:
                model = new SportsResourceModel(R.string.indoor_running);
                break;
            case 3:
                model = new SportsResourceModel(R.string.indoor_cycling);
                break;
            case 4:
                model = new SportsResourceModel(R.string.high_intensity_interval_training);
                break;
            case 5:
                model = new SportsResourceModel(R.string.core_training);
                break;
            case 6:
                model = new SportsResourceModel(R.string.mixed_Aerobics);
                break;
            case 7:
                model = new SportsResourceModel(R.string.Stepper);
                break;
            case 8:
                model = new SportsResourceModel(R.string.outdoor_walk);
                break;
            case 9:
                model = new SportsResourceModel(R.string.indoor_walk);
                break;
            case 10:
                model = new SportsResourceModel(R.string.on_foot);
                break;
            case 11:
                model = new SportsResourceModel(R.string.elliptical_machine);
                break;
            case 12:
                model = new SportsResourceModel(R.string.pilates);
                break;
            case 13:
                model = new SportsResourceModel(R.string.football);
                break;
            case 14:
                model = new SportsResourceModel(R.string.basketball);
                break;
            case 15:
                model = new SportsResourceModel(R.string.tennis);
                break;
            case 16:
                model = new SportsResourceModel(R.string.volleyball);
                break;
            case 17:
                model = new SportsResourceModel(R.string.pingpong);
                break;
            case 18:
                model = new SportsResourceModel(R.string.badminton);
                break;
            case 19:
                model = new SportsResourceModel(R.string.cricket);
                break;
            case 20:
                model = new SportsResourceModel(R.string.baseball);
                break;
            case 21:
                model = new SportsResourceModel(R.string.bowling);
                break;
            case 22:
                model = new SportsResourceModel(R.string.football2);
                break;
            case 23:
                model = new SportsResourceModel(R.string.yoga);
                break;
            case 24:
                model = new SportsResourceModel(R.string.jump_rope);
                break;
            case 25:
                model = new SportsResourceModel(R.string.rowing);
                break;
            case 26:
                model = new SportsResourceModel(R.string.sailboat);
                break;
            case 27:
                model = new SportsResourceModel(R.string.boxing);
                break;
            case 28:
                model = new SportsResourceModel(R.string.skate);
                break;
            case 29:
                model = new SportsResourceModel(R.string.kick_boxing);
                break;
            case 30:
                model = new SportsResourceModel(R.string.track_and_field);
                break;
            case 31:
                model = new SportsResourceModel(R.string.rowing_machine);
                break;
            case 32:
                model = new SportsResourceModel(R.string.dance);
                break;
            case 33:
                model = new SportsResourceModel(R.string.tai_chi);
                break;
            case 34:
                model = new SportsResourceModel(R.string.overall_relaxation);
                break;
            case 35:
                model = new SportsResourceModel(R.string.cross_training);
                break;
            case 36:
                model = new SportsResourceModel(R.string.traditional_strength_training);
                break;
            case 37:
                model = new SportsResourceModel(R.string.surf);
                break;
            case 38:
                model = new SportsResourceModel(R.string.social_dance);
                break;
            case 39:
                model = new SportsResourceModel(R.string.ballet);
                break;
            case 40:
                model = new SportsResourceModel(R.string.curling);
                break;
            case 41:
                model = new SportsResourceModel(R.string.golf);
                break;
            case 42:
                model = new SportsResourceModel(R.string.fitness_games);
                break;
            case 43:
                model = new SportsResourceModel(R.string.fencing);
                break;
            case 44:
                model = new SportsResourceModel(R.string.archery);
                break;
            case 45:
                model = new SportsResourceModel(R.string.stairs);
                break;
            case 46:
                model = new SportsResourceModel(R.string.rock_climbing);
                break;
            case 47:
                model = new SportsResourceModel(R.string.foam_rolling_fascia);
                break;
            case 48:
                model = new SportsResourceModel(R.string.soothing_meditation);
                break;
            case 49:
                model = new SportsResourceModel(R.string.wrestling);
                break;
            case 50:
                model = new SportsResourceModel(R.string.water_sports);
                break;
            case 51:
                model = new SportsResourceModel(R.string.water_fitness);
                break;
            case 52:
                model = new SportsResourceModel(R.string.swimming_pool);
                break;
            case 53:
                model = new SportsResourceModel(R.string.gymnastics);
                break;
            case 54:
                model = new SportsResourceModel(R.string.open_water);
                break;
            case 55:
                model = new SportsResourceModel(R.string.multisport);
                break;
            case 56:
                model = new SportsResourceModel(R.string.australian_rules_football);
                break;
            case 57:
                model = new SportsResourceModel(R.string.squash);
                break;
            case 58:
                model = new SportsResourceModel(R.string.snowboard);
                break;
            case 59:
                model = new SportsResourceModel(R.string.squash2);
                break;
            case 60:
                model = new SportsResourceModel(R.string.frisbee_sport);
                break;
            case 61:
                model = new SportsResourceModel(R.string.alpine_skiing);
                break;
            case 62:
                model = new SportsResourceModel(R.string.softball);
                break;
            case 63:
                model = new SportsResourceModel(R.string.equestrian_sports);
                break;
            case 64:
                model = new SportsResourceModel(R.string.american_football);
                break;
            case 65:
                model = new SportsResourceModel(R.string.pickle_ball);
                break;
            case 66:
                model = new SportsResourceModel(R.string.flexibility);
                break;
            case 67:
                model = new SportsResourceModel(R.string.handball);
                break;
            case 68:
                model = new SportsResourceModel(R.string.hand_car);
                break;
            case 69:
                model = new SportsResourceModel(R.string.other_fitness);
                break;
            case 70:
                model = new SportsResourceModel(R.string.exercise);
                break;
            case 71:
                model = new SportsResourceModel(R.string.pa_shan);
                break;
        }
        // The icon address is built by inserting the decimal sport code into a fixed template, and
        // only when a name was found.
        if (model != null) {
            model.setImgUrl(String.format("https://res.vendor.example/static/mywatch/icon/sports/%s.png", sportMode + ""));
        }
        return model;
    }

    /**
     * Pairs a sport's name string resource with its icon address. imgUrl stays null until
     * setImgUrl is called.
     */
    public static class SportsResourceModel {
        private int textResId;
        String imgUrl;

        public SportsResourceModel(int textResId) {
            this.textResId = textResId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getTextResId() {
            return textResId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTextResId(int textResId) {
            this.textResId = textResId;
        }
    }
}
