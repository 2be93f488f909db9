/*
 * The product information a bound device reports; sent as it is to the server's product query.
 * Its fields come with the device protocol that fills it.
 */
package xfkj.fitpro.model;

import java.io.Serializable;

public class ProductInfoModel implements Serializable {
}
