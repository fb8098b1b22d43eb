package cool.monkey.android.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;

import B1.f_2;
import B1.g_2;
import B1.h_2;
import B1.u_2;

import java.lang.reflect.Type;

/**
 * 通过Gson创建的json解析工具类
 */

public class JsonUtils {

    /**
     * Built once and shared. The factory for UserProfile returns a User, so every UserProfile it
     * creates is a User.
     */
    private static final f_2 gson = new g_2().c()
            .e(UserProfile.class, new h_2<UserProfile>() {
                @Override
                public UserProfile createInstance(Type type) {
                    return new User();
                }
            }).b();

    /**
     * Any exception is reported to Crashlytics along with the JSON text, and null is returned, so
     * callers must handle null.
     */
    public static <T> T fromJson(String json, Class<T> tClass) {
        try {
            return gson.l(json, tClass);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new u_2(json));
        }
        return null;
    }

    public static <T> T fromJsonType(String json, Type type) {
        // Not caught here, so parse failures reach the caller, unlike fromJson.
        return gson.m(json, type);
    }

    public static <T> T convertObject(Object obj, Class<T> tClass) {

        // Copies through a JSON round trip and gives null if the read back fails.
        return fromJson(toJson(obj), tClass);
    }

    public static f_2 getGson() {
        return gson;
    }

    public static String toJson(Object obj) {

        return gson.u(obj);
    }

}
