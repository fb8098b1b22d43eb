package app.certification;

import com.google.gson.annotations.SerializedName;

/**
 * Command telling the result of the user's identity certification: the new certification status.
 */
public class CertificationResult {
    @SerializedName("identify_status")
    private int identifyStatus;

    public int getIdentifyStatus() {
        return identifyStatus;
    }
}
