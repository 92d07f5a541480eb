// Stand-in for MoPub's com.mopub.network.ImpressionData (impression revenue data); called members only.
package com.mopub.network;

public class ImpressionData {
    private final String networkName;
    private final String adUnitFormat;
    private final String currency;
    private final Double publisherRevenue;
    private final String precision;

    public ImpressionData(String networkName, String adUnitFormat, String currency, Double publisherRevenue, String precision) {
        this.networkName = networkName;
        this.adUnitFormat = adUnitFormat;
        this.currency = currency;
        this.publisherRevenue = publisherRevenue;
        this.precision = precision;
    }

    public String getNetworkName() { return networkName; }

    public String getAdUnitFormat() { return adUnitFormat; }

    public String getCurrency() { return currency; }

    public Double getPublisherRevenue() { return publisherRevenue; }

    public String getPrecision() { return precision; }
}
