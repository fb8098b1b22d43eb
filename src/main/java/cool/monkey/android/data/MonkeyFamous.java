/*
 * Carries one famous-mode person between components as a Parcelable, writing and reading its
 * fields in a fixed order.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One famous-mode person: who they are, their avatar and video, and whether the user may pick them.
 * select is the list's own state (the highlighted item).
 */
public class MonkeyFamous implements Parcelable {

    private int id;
    private String name;
    private String gender;
    private int age;
    private String city;
    private String avatarUrl;
    private String videoUrl;
    private boolean enabled;

    /**
     * transient keeps select out of Java serialization and, by Gson's default, out of JSON.
     * writeToParcel still writes it, so the highlight survives parceling.
     */
    private transient boolean select;

    public MonkeyFamous() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both, or every later value shifts.
     */
    protected MonkeyFamous(Parcel in) {
        id = in.readInt();
        name = in.readString();
        gender = in.readString();
        age = in.readInt();
        city = in.readString();
        avatarUrl = in.readString();
        videoUrl = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        enabled = in.readByte() != 0;
        select = in.readByte() != 0;
    }

    public static final Creator<MonkeyFamous> CREATOR = new Creator<MonkeyFamous>() {
        @Override
        public MonkeyFamous createFromParcel(Parcel in) {
            return new MonkeyFamous(in);
        }

        @Override
        public MonkeyFamous[] newArray(int size) {
            return new MonkeyFamous[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The match is exact and case-sensitive, so "Male" or a null gender gives false.
     */
    public boolean isMale() {
        return "male".equals(gender);
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeString(city);
        dest.writeString(avatarUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
