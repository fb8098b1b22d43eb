/*
 * Generic Gson envelope whose data type the caller picks through T.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A result code (1 = success) with its data.
 */
public class ApiResponse2<T> {

    @SerializedName("result")
    private int result;

    @SerializedName("data")
    private T data;

    public int getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    /**
     * Any other code, including 0 when result is absent, is failure.
     */
    public boolean isSuccess() {
        return result == 1;
    }
}
