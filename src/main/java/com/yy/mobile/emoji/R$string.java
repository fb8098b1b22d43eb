/*
 * Holds one generated string resource id; the private constructor prevents any instance.
 */
package com.yy.mobile.emoji;

public final class R$string {
    public static final int app_name = 2131951894;

    private R$string() {
    }
}
