// Stand-in for the Meicam video SDK's NvsFx: an effect whose parameters are only stored.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx {
    private final Map<String, Double> floatValues = new HashMap<>();

    public void setFloatVal(String fxParam, double val) {
        floatValues.put(fxParam, val);
    }

    public double getFloatVal(String fxParam) {
        Double value = floatValues.get(fxParam);
        return value == null ? 0 : value;
    }
}
