/*
 * Holds one gender settings entry that Gson fills from JSON: an id, app type, priority, start and
 * end times and a config list, each with a matching getter and setter and no other logic.
 */
package cool.monkey.android.data.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GenderConfigs {
    @SerializedName("id")
    private int id;
    @SerializedName("app_type")
    private int appType;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("priority")
    private int priority;
    /**
     * Typed as Object, so Gson fills each element with a generic value, such as a LinkedTreeMap
     * for a JSON object, a Double for a number or a String.
     */
    @SerializedName("config_list")
    private ArrayList<Object> genderSelectConfigs;

    public int getAppType() {
        return appType;
    }

    public long getEndTime() {
        return endTime;
    }

    public ArrayList<Object> getGenderSelectConfigs() {
        return genderSelectConfigs;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    public void setGenderSelectConfigs(ArrayList<Object> value) {
        this.genderSelectConfigs = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }
}
