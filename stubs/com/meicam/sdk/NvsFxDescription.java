// Stand-in for the Meicam video SDK's NvsFxDescription: an effect's parameter descriptions.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NvsFxDescription {

    public static class ParamInfoObject extends Hashtable<String, Object> {
        public String getString(String key) {
            Object value = get(key);
            return value == null ? null : value.toString();
        }

        public double getFloat(String key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).doubleValue() : 0;
        }
    }

    private final List<ParamInfoObject> params = new ArrayList<>();

    /**
     * Always empty in this stub; the SDK lists the effect's parameters.
     */
    public List<ParamInfoObject> getAllParamsInfo() {
        return params;
    }
}
