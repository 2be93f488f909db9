/*
 * Energy estimates from the weight, height, age and gender stored in MySPUtils. One gives a
 * per-distance activity figure and the other a gender-specific base formula.
 */
package xfkj.fitpro.utils;

public class CalConvertHelper {
    /**
     * 计算体能消耗值
     *
     * @param distance
     */
    public static int getActiveXiaohao(int distance) {
        // Distance multiplies in and then divides out, so the result is weight × 30 / 60, which is
        // weight / 2 (60 kg gives 30). A distance of 0 gives 0/0 = NaN, which the int cast turns
        // into 0.
        float weight = MySPUtils.getWeight();
        //先计算消耗总的热量
        float xiaohao = weight * distance / 60.0f * 30.0f;
        //先计算间接的值
        return (int) (xiaohao / (float) distance);
    }

    /**
     * 消耗基础值
     */
    public static int getBaseXiaohao() {
        //计算体能消耗值
        int age = MySPUtils.getAge();//单位:岁
        float height = MySPUtils.getHeight();//单位:cm
        float weight = MySPUtils.getWeight();
        int gender = MySPUtils.getGender();

        double value;
        // Gender code 1 uses the first coefficient set; every other code uses the second.
        if (gender == 1)
            value = (66.473 + (13.7516 * weight) + (5.0033 * height) - (6.755 * age));
        else
            value = (655.0955 + (9.5634 * weight) + (1.8496 * height) - (4.6756 * age));
        return (int) value;
    }
}
