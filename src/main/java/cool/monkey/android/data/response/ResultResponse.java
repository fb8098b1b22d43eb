/*
 * Base response that exposes the server's numeric result code.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * 统一返回结构
 */
public class ResultResponse extends ResponseConstants {
    /**
     * Gson fills this from either "result" or "code". It stays 0 when both are missing, so neither
     * isSuccess nor isResultTwo holds.
     */
    @SerializedName(alternate = "code", value = "result")
    private int result;

    public int getResult() {
        return result;
    }

    public boolean isResultTwo() {
        return result == 2;
    }

    public boolean isSuccess() {
        return result == 1;
    }
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResultResponse{" +
                "result=" + result +
                '}';
    }
}
