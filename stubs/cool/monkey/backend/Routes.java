/*
 * Part of the backend replacement (see MonkeyBackend): base of the route groups.
 */
package cool.monkey.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

abstract class Routes {

    final MonkeyBackend backend;
    final Store store;
    final Views views;

    Routes(MonkeyBackend backend) {
        this.backend = backend;
        this.store = backend.store();
        this.views = new Views(store);
    }

    abstract void register();

    /** A user named by the request (user id or union uid); 404 when there is none. */
    Store.Account target(long id) {
        Store.Account a = store.byAnyId(id);
        if (a == null) {
            throw new MonkeyBackend.ApiError(404, 404, "No such user: " + id);
        }
        return a;
    }

    Store.Account targetByUnion(long unionUid) {
        Store.Account a = store.byUnion(unionUid);
        if (a == null) {
            a = store.byId(unionUid);
        }
        if (a == null) {
            throw new MonkeyBackend.ApiError(404, 404, "No such user: " + unionUid);
        }
        return a;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static List<Long> longs(JsonObject body, String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                try {
                    out.add(x.getAsLong());
                } catch (Exception ignored) {
                }
            }
        } else if (e != null && e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                try {
                    out.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return out;
    }

    static List<Long> longs(String csv) {
        List<Long> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                try {
                    out.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return out;
    }

    /** One page of a list: items from the offset in the cursor. */
    static JsonArray page(List<JsonObject> all, int offset, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && i < offset + size; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    static int intOf(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
