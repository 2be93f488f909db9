/*
 * Three weight units, each carrying a fixed integer code from 0 to 2 that getWeightUnite returns.
 */
package xfkj.fitpro.ui.activities.weight;

public enum WeightEnum {
    JIN(0),
    GONG_JIN(1),
    POUND(2);
    /**计量单位*/
    int weightUnite;

    WeightEnum(int weightUnite) {
        this.weightUnite = weightUnite;
    }

    public int getWeightUnite() {
        return weightUnite;
    }
}
