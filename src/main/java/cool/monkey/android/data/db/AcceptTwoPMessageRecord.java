/*
 * A plain row that pairs a nullable Long id with a message id, set through the full constructor or
 * the setters.
 */
package cool.monkey.android.data.db;

public class AcceptTwoPMessageRecord {

    /**
     * Boxed so it can stay null until an id is assigned.
     */
    private Long id;

    private String msgId;

    public AcceptTwoPMessageRecord(Long id, String msgId) {
        this.id = id;
        this.msgId = msgId;
    }

    public AcceptTwoPMessageRecord() {
    }


    public Long getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DBAcceptTwoPMessage{" +
                "id=" + id +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
