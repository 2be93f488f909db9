/*
 * The bound watch's product info changed; the device tab loads its picture again.
 */
package xfkj.fitpro.event;

import xfkj.fitpro.model.ProductInfoModel;

public class ProductInfoEvent {
    private final ProductInfoModel model;

    public ProductInfoEvent(ProductInfoModel model) {
        this.model = model;
    }

    public ProductInfoModel getModel() {
        return model;
    }
}
