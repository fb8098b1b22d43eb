/*
 * Holds an integer result, a boolean named is and a String payload. With no annotations, the JSON
 * keys are the field names under Gson's default naming.
 */
package cool.monkey.android.data.response;

public class StringResultResponse {
    private int result;
    private boolean is;
    private String data;

    public String getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public boolean isIs() {
        return is;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
