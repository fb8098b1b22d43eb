/*
 * Part of the backend replacement (see MonkeyBackend): JSON building helpers and the app's reply
 * wrappers (HttpResponse, ResultResponse, ResultResponse2, ErrorResponse).
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

final class J {

    private J() {
    }

    /** An object from key, value pairs; values may be strings, numbers, booleans, JSON, collections or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return MonkeyBackend.GSON.toJsonTree(v);
    }

    /** HttpResponse, success: code 1, result 1, data. */
    static JsonObject h(Object data) {
        return o("code", 1, "result", 1, "message", "success", "data", data);
    }

    /** HttpResponse, refused with a result code (HTTP 200, isSuccess() false). */
    static JsonObject hFail(int result, String message) {
        return o("code", 0, "result", result, "message", message, "data", null);
    }

    /** ResultResponse: result 1 and the given fields at the top level. */
    static JsonObject rr(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("result", 1);
        return o;
    }

    /** ResultResponse2 and the other {result, data} replies. */
    static JsonObject rr2(Object data) {
        return o("result", 1, "data", data);
    }

    static JsonObject error(int code, String message, String type) {
        return o("error_code", code, "error_message", message, "error_type", type, "status", "error",
                "timestamp", System.currentTimeMillis());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsInt() != 0;
        }
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
