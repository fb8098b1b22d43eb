// Stand-in for the AppLovin MAX SDK: a load error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
