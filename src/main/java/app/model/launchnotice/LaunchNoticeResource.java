package app.model.launchnotice;

public class LaunchNoticeResource extends VersionedResource {

    /**
     * Read from "resource_data".
     */
    @C1.c("resource_data")
    private LaunchNoticeResponse launchNoticeResponse;

    public LaunchNoticeResponse getLaunchNoticeResponse() {
        return launchNoticeResponse;
    }

    public void setLaunchNoticeResponse(LaunchNoticeResponse launchNoticeResponse) {
        this.launchNoticeResponse = launchNoticeResponse;
    }

    @Override
    public String toString() {
        // Prints only the response; version, type and cache flag are left out.
        return "LaunchNoticeResource{" +
                "launchNoticeResponse=" + launchNoticeResponse +
                '}';
    }
}
