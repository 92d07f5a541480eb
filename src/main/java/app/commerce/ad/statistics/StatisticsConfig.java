/*
 * Holds the statistics product code, which is -1 until assigned.
 */
package app.commerce.ad.statistics;

/**
 * The product code that statistics are sent with.
 */
public class StatisticsConfig {
    public static int productCode = -1;
}
