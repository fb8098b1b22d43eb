/*
 * Describes an RVC signal with a type code, sender, target ids, body, match id and a time in
 * seconds. The static converter turns a JSON signal into an InitSocketPacket whose action word
 * comes from the type code, and the type constructor stamps new messages with the server clock.
 */
package cool.monkey.android.data.socket;

import com.google.gson.JsonObject;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.InitSocketPacket;

import java.util.ArrayList;
import java.util.List;

public class RvcMessage {

    public static final int ACCEPT = 1010;
    public static final int DETECTED_FACE = 1008;
    public static final int SKIP = 1009;
    private String body;
    private String match_id;
    private String sender;
    private List<String> target;
    private double time;
    private int type;

    /**
     * Always returns a packet, never null. A type other than the three codes leaves the action
     * unset but still copies match_id; a missing "type" throws before match_id is read, so the
     * packet comes back empty; a missing match_id keeps any action already set.
     */
    public static SocketMessage convertAsRVCActionMessage(JsonObject jsonObject) {
        InitSocketPacket packet = new InitSocketPacket();

        try {
            switch (jsonObject.get("type").getAsInt()) {
                case ACCEPT:
                    packet.setAction("ready");
                    break;
                case DETECTED_FACE:
                    packet.setAction("detected_face");
                    break;
                case SKIP:
                    packet.setAction("skip");
                    break;
            }

            packet.setChatId(jsonObject.get("match_id").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packet;
    }

    /**
     * Creates the list on first use and stores ids as text, e.g. addTarget(42) adds "42".
     */
    public void addTarget(int id) {
        if (target == null) {
            target = new ArrayList<>();
        }

        target.add(String.valueOf(id));
    }

    public String getBody() {
        return body;
    }

    public String getMatchId() {
        return match_id;
    }

    public String getSender() {
        return sender;
    }

    public List<String> getTarget() {
        return target;
    }

    public double getTime() {
        return time;
    }

    /**
     * time holds seconds as a double: 1.5 gives 1500.
     */
    public long getTimeInMillis() {
        return (long) (time * 1000);
    }

    public int getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMatchId(String match_id) {
        this.match_id = match_id;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTarget(List<String> target) {
        this.target = target;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTimeInMillis(long time) {
        // Divides by 1000.0 so the fraction survives, e.g. 1234 ms becomes 1.234 s where integer
        // division would give 1.
        this.time = time / 1000.0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RvcMessage() {

    }

    public RvcMessage(int type) {
        this.type = type;
        // Uses server time, not device time, stored as seconds.
        setTimeInMillis(AppManager.getInstance().getServerTimeMillis());
    }

}
