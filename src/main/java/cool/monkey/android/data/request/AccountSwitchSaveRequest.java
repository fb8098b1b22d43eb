/*
 * Gson-serialized body pairing one switch name with its value; callers set both through the
 * setters before sending it.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Saves one privacy switch: its field name (e.g. "disable_friend_request") and value.
 */
public class AccountSwitchSaveRequest {

    @SerializedName("field")
    private String field;

    /**
     * A primitive, so a value never set is sent as false.
     */
    @SerializedName("value")
    private boolean value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
