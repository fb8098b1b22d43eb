/*
 * Gson model that adds the notice payload, read from the "resource_data" JSON key, to the version,
 * type and cache flag inherited from VersionedResource; toString prints only the payload.
 */
package app.model.launchnotice;

import com.google.gson.annotations.SerializedName;

public class LaunchNoticeResource extends VersionedResource {

    @SerializedName("resource_data")
    private LaunchNoticeResponse launchNoticeResponse;

    public LaunchNoticeResponse getLaunchNoticeResponse() {
        return launchNoticeResponse;
    }

    public void setLaunchNoticeResponse(LaunchNoticeResponse launchNoticeResponse) {
        this.launchNoticeResponse = launchNoticeResponse;
    }

    @Override
    public String toString() {
        return "LaunchNoticeResource{" +
                "launchNoticeResponse=" + launchNoticeResponse +
                '}';
    }
}
