/*
 * Formats height, weight, distance and temperature for display in the unit chosen in MySPUtils. It
 * converts stored metric values on demand, and most integer conversions truncate toward zero.
 */
package xfkj.fitpro.utils;

import xfkj.fitpro.R;

public class UnitConvertUtils {

    public static String getConvertHeight(){
        return getConvertHeight(MySPUtils.getHeight());
    }
    public static String getConvertWeight(){
        return getConvertWeight(MySPUtils.getWeight());
    }

    public static String getConvertHeight(int height){
        // In inch mode, 170 cm goes through metrictoIntch as 1.7 × 3.2808399 × 12 = 66.9, and the
        // string shows 66.
        return MySPUtils.getHeightUnit() == Constant.HEIGHT_UNIT_CM ?
                UIHelper.getString(R.string._n_cm, height) : //厘米
                UIHelper.getString(R.string._n_inch, metrictoIntch(height)); //英寸
    }
    public static String getConvertWeight(int weight){
        return MySPUtils.getWeightUnit() == Constant.WEIGHT_UNIT_KG ?
                UIHelper.getString(R.string._n_kg, weight) : //公斤
                UIHelper.getString(R.string._n_pound, kg2Pound(weight));
    }

    public static double getConvertDist(double m) {
        // Returns the input unchanged in km mode. Otherwise it is multiplied by 0.62, so 10
        // becomes 6.2.
        return MySPUtils.getDistanceUnit() == Constant.DISTANCE_UNIT_KM ?  m : km2Mi(m);
    }

    public static int sheshiConvertHuashi(int sheshi) {
        // Input 37 gives 98.6 before keepPrecision reduces it to zero decimal places.
        return (int) NumberUtils.keepPrecision(sheshi * 1.8f + 32, 0);
    }

    public static float sheshiConvertHuashiFloat(float sheshi) {
        return NumberUtils.keepPrecision(sheshi * 1.8f + 32, 1);

    }
    /***
     * 英寸转换成厘米
     */
    public static int intchtoMetric(double inch){
        // For 70 inches: 70 / 12 = 5.833 feet, then / 3.2808399 = 1.778 m, × 100 = 177.8,
        // truncated to 177.
        double feet = inch / 12;
        return (int) (feet / 3.2808399* 100);
    }

    /***
     * 磅转换成公斤
     */
    public static int pound2Kg(int pound){
        // Truncates toward zero, so 150 lb gives 68.04 and returns 68.
        return (int) (pound/ 2.2046226);
    }

    /**
     * 公斤转换成磅
     */
    public static int kg2Pound(int kg){
        return (int) (kg * 2.2046226);
    }

    /**
     * 公里转换成英里
     */
    public static double km2Mi(double km){
        return km * 0.62;
    }

    public static String getConvertMileUnite() {
        // A distance unit value of 1 selects the km label; any other value selects the mile label.
        return UIHelper.getString(MySPUtils.getDistanceUnit() == 1 ? R.string.km : R.string.mi);
    }

    /**
     * 厘米转换成英寸
     */
    public static int metrictoIntch(double metric) {
        double tmp = metric / 100;
        return (int) (tmp * 3.2808399 * 12);
    }
}
