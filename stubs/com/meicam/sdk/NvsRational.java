// Stand-in for the Meicam video SDK's NvsRational: a fraction (aspect ratios, frame rates).
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
