// Stand-in for the TikTok Open SDK: the base of the in-tree auth request (tiktok/auth/AuthRequest).
package x2;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class BaseAuthRequest implements Parcelable {
    public abstract int getVersion();

    public abstract Bundle toBundle() throws Exception;

    public abstract boolean isValid();

    /** A bundle naming the SDK that sends the request. */
    protected Bundle createBundle(String sdkName, String sdkVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("_bytedance_params_sdk_name", sdkName);
        bundle.putString("_bytedance_params_sdk_version", sdkVersion);
        bundle.putInt("_bytedance_params_version", getVersion());
        return bundle;
    }
}
