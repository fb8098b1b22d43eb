package antifraud;

import android.content.Context;

/**
 * Entry point for the anti-fraud device fingerprint. No fingerprint SDK is part of the build, so
 * init has nothing to start and the device id stays empty; callers send it as an empty
 * shumei_device_id.
 */
public class AntiFraudHelper {

    public static final AntiFraudHelper INSTANCE = new AntiFraudHelper();

    private AntiFraudHelper() {
    }

    public void init(Context context) {
    }

    public String getDeviceId() {
        return "";
    }
}
