/*
 * Plain holder of a title and value string pair, with an int data type and a long createTimeAsId.
 * It is built empty or all at once and changed through setters.
 */
package cool.monkey.android.data.db;

public class TitledValue  {

    /**
     * Public, so it can be written directly as well as through setCreateTimeAsId.
     */
    public long createTimeAsId;
    private String title;
    private String value;
    /**
     * Not range-checked; any int is accepted.
     */
    private int dataType;

    public TitledValue() {

    }

    public TitledValue(long createTimeAsId, String title, String value, int dataType) {
        this.createTimeAsId = createTimeAsId;
        this.title = title;
        this.value = value;
        this.dataType = dataType;
    }

    public long getCreateTimeAsId() {
        return createTimeAsId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setCreateTimeAsId(long createTimeAsId) {
        this.createTimeAsId = createTimeAsId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
