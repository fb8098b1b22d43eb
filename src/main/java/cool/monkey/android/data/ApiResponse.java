/*
 * Holds a server reply made of a numeric code, a message and a list of TranslationResponse items.
 * The getters never return null: a missing list comes back as a new empty list, and a missing
 * message as an empty string.
 */
package cool.monkey.android.data;

import cool.monkey.android.data.response.TranslationResponse;

import java.util.ArrayList;
import java.util.List;

public class ApiResponse {
    private int code;
    private List<TranslationResponse> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<TranslationResponse> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<TranslationResponse> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
