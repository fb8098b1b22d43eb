// Stand-in for the TopOn (AnyThink) ads SDK: an ad error. Every load here ends with the no-fill error.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error every load gets here: no ad is available. */
    public static AdError noFill() {
        return new AdError("4001", "No fill, no ad is available");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
