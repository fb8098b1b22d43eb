// Stand-in for Firebase Performance's URLConnection hook: pass-through, records nothing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
