// Stand-in for the Meicam video SDK's NvsUtils: the main-thread check its objects make before each call
// (this stand-in checks nothing).
package com.meicam.sdk;

public class NvsUtils {
    public static void checkFunctionInMainThread() {
    }
}
