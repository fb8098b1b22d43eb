/*
 * Generic holder for an integer result code and a payload of type DATA. If parsed with Gson, the
 * full generic type must be supplied, for example through a TypeToken, or data comes back as a
 * generic map.
 */
package cool.monkey.android.data.response;

public class ResultResponse2<DATA> {
    private int result;
    private DATA data;

    public DATA getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
