/*
 * Holds the price of a won bid along with its currency and an optional map of extra data, all
 * fixed at construction. The shorter constructors fill in USD and a null map.
 * getSecondPrice(desired) returns 0.0 for non-positive prices and otherwise converts through
 * CurrencyConverter.
 */
package com.renleno.ovsdk.api.format;

import com.renleno.ovsdk.api.AGTAdConst;

import java.util.Map;

import currency.CurrencyConverter;

public class AGTWinInfo {
    public final double price;
    public final AGTAdConst.CURRENCY currency;
    public final Map extras;

    /**
     * Chains through the two-argument constructor, so the currency is USD and extras is null.
     */
    public AGTWinInfo(final double price) {
        this(price, AGTAdConst.CURRENCY.USD);
    }

    public AGTWinInfo(final double price, final AGTAdConst.CURRENCY currency) {
        this(price, currency, null);
    }

    public AGTWinInfo(final double price, final AGTAdConst.CURRENCY currency, final Map<String, Object> extras) {
        this.price = price;
        this.currency = currency;
        // The map reference passed in is stored as given and may be null.
        this.extras = extras;
    }

    public AGTAdConst.CURRENCY getCurrency() {
        return currency;
    }

    public Map<String, Object> getExtraMap() {
        return extras;
    }

    public double getSecondPrice() {
        return price;
    }

    public double getSecondPrice(AGTAdConst.CURRENCY desired) {
        // A non-positive price skips conversion, so -2.0 or 0.0 both return 0.0 whatever currency
        // is desired.
        if (this.price <= 0.0)
            return 0.0;
        //if currency not set, return the price unchanged; otherwise convert it
        final AGTAdConst.CURRENCY now = this.currency;
        return now != null ? CurrencyConverter.convert(price, now, desired) : price;
    }
}
