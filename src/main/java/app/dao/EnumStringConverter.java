/*
 * Converts LikeState to and from its constant name for storage; name() and valueOf() round-trip
 * each constant.
 */
package app.dao;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.data.enums.LikeState;

public class EnumStringConverter {

    public String enumToString(LikeState state) {
        return state.name();
    }

    public LikeState stringToEnum(String name) {
        try {
            return LikeState.valueOf(name);
        } catch (IllegalArgumentException e) {
            // An unknown name is reported to Crashlytics, then read back as LikeState.empty.
            FirebaseCrashlytics.getInstance()
                    .recordException(e);
            return LikeState.empty;
        }
    }

}
