/*
 * Values sit in public fields, unlike the real class.
 */
package com.adjust.sdk;

/** Stand-in for the Adjust SDK class of this name (not served by any registry); it keeps what it is given. */
public final class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String adRevenueNetwork;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }
}
