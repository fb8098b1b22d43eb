/*
 * Wraps one shared Gson instance with HTML escaping off, set up so that any UserProfile it has to
 * create is built as a User and then filled from the JSON. fromJson catches every failure, reports
 * it to Crashlytics and returns null, while fromJsonType lets parse errors propagate.
 * convertObject turns an object into another type by a JSON round trip.
 */
package cool.monkey.android.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 通过Gson创建的json解析工具类
 */

public class JsonUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(UserProfile.class, new InstanceCreator<UserProfile>() {
                @Override
                public UserProfile createInstance(Type type) {
                    return new User();
                }
            }).create();

    public static <T> T fromJson(String json, Class<T> tClass) {
        try {
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            // The recorded exception carries the raw JSON as its message rather than the caught
            // exception, so the parser's own error detail is not reported.
            FirebaseCrashlytics.getInstance().recordException(new JsonSyntaxException(json));
        }
        return null;
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T convertObject(Object obj, Class<T> tClass) {

        return fromJson(toJson(obj), tClass);
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object obj) {

        return gson.toJson(obj);
    }

}
