/*
 * Holds a Story plus three boolean flags (nearby, trending, follow) and makes the bundle
 * Parcelable so it can be passed between Android components. CREATOR rebuilds instances through
 * the protected Parcel constructor, which must read fields in the same order writeToParcel writes
 * them. getCover gives the story's cover thumbnail URL, or an empty string when no story is set.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;

public class StoryWrapper implements Parcelable {

    private Story story;
    private boolean isNearbyMoment;
    private boolean isTredingMoment;

    private boolean isFollowMoment;

    public StoryWrapper() {
    }

    public static final Creator<StoryWrapper> CREATOR = new Creator<StoryWrapper>() {
        @Override
        public StoryWrapper createFromParcel(Parcel in) {
            return new StoryWrapper(in);
        }

        @Override
        public StoryWrapper[] newArray(int size) {
            return new StoryWrapper[size];
        }
    };

    public static Creator<StoryWrapper> getCREATOR() {
        return CREATOR;
    }

    public void setFollowMoment(boolean followMoment) {
        isFollowMoment = followMoment;
    }

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public boolean isNearbyMoment() {
        return isNearbyMoment;
    }

    public void setNearbyMoment(boolean nearbyMoment) {
        isNearbyMoment = nearbyMoment;
    }

    public boolean isTredingMoment() {
        return isTredingMoment;
    }

    public void setTredingMoment(boolean tredingMoment) {
        isTredingMoment = tredingMoment;
    }

    public String getName()
    {
        return "";
    }

    public String getCover() {
        return story != null ? story.getCoverThumbUrl() : "";
    }

    public boolean isFollowMoment() {
        return isFollowMoment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor: story, nearby, trending, follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the story's class name with it and writes a null story as null;
        // the reader resolves the class with Story's class loader.
        dest.writeParcelable(this.story, flags);
        // One byte per flag, written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isNearbyMoment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTredingMoment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowMoment ? (byte) 1 : (byte) 0);
    }

    protected StoryWrapper(Parcel in) {
        this.story = in.readParcelable(Story.class.getClassLoader());
        this.isNearbyMoment = in.readByte() != 0;
        this.isTredingMoment = in.readByte() != 0;
        this.isFollowMoment = in.readByte() != 0;
    }
}
