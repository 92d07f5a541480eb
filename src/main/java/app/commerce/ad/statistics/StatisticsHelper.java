/*
 * Reads the product id used as the statistics product code, and a null product throws
 * NullPointerException.
 */
package app.commerce.ad.statistics;

import com.cs.bd.product.Product;

/**
 * Statistics helpers.
 */
public class StatisticsHelper {

    /** The statistics product code is the app's product id. */
    public static String getProductCode(Product product) {
        return product.appProductId;
    }
}
