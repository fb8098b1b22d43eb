/*
 * Holds one message of a video match, with Gson-mapped fields for sender, body, target user ids,
 * match id, type, time and parameter. fromJson builds it from text, and postEvent or send puts it
 * on the default EventBus. toSocketPacket wraps it in a type-2 CommandMessage together with the
 * two receiver lists. Those lists are transient, so they live only in memory and never reach the
 * JSON or Java serialization.
 */
package cool.monkey.android.mvp.video.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.util.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class VideoMessage implements Serializable {

    /**
     * A primitive int, so a missing "sender" key leaves it at 0.
     */
    @SerializedName("sender")
    @NonNull
    private int sender;

    @SerializedName("body")
    private String body;

    /**
     * User ids this message is aimed at. A null or empty list both count as no target.
     */
    @SerializedName("target")
    private List<Integer> target;

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("type")
    @NonNull
    private String type;

    @SerializedName("time")
    @NonNull
    private double time;

    @SerializedName("parameter")
    private String parameter;

    /**
     * Set locally and copied into the socket packet by toSocketPacket. Gson and Java serialization
     * both skip transient fields.
     */
    private transient List<String> receivers;

    private transient List<String> txReceivers;

    public static VideoMessage fromJson(String json) {
        return JsonUtils.fromJson(json, VideoMessage.class);
    }

    /**
     * contains boxes uId to an Integer and compares by value. For example, with target [5, 9],
     * containsTarget(9) is true and containsTarget(1) is false.
     */
    public boolean containsTarget(int uId) {
        if (!hasTarget()) {
            return false;
        }
        return target.contains(uId);
    }

    public void postEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(this);
    }

    public void send() {
        // Sending only posts the message on the default EventBus. No socket packet is built here.
        postEvent();
    }

    /**
     * Type 2 marks the command as carrying this message. The receiver lists are handed over as the
     * same list references, not copies.
     */
    public CommandMessage toSocketPacket() {
        CommandMessage commandMessage = new CommandMessage();
        commandMessage.setType(2);
        commandMessage.setMsgObj(this);
        commandMessage.setReceivers(getReceivers());
        commandMessage.setTxReceivers(getTxReceivers());
        return commandMessage;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getFirstTarget() {
        // Returns 0 for a null or empty list, so a real id of 0 looks the same as no target.
        if (target == null || target.size() == 0) {
            return 0;
        }
        return target.get(0);
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @NonNull
    public int getSender() {
        return sender;
    }

    public List<String> getTxReceivers() {
        return txReceivers;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public VideoMessage() {

    }

    public boolean hasTarget() {
        return target != null && target.size() > 0;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSender(@NonNull int sender) {
        this.sender = sender;
    }

    public void setTarget(List<Integer> target) {
        this.target = target;
    }

    public void setTime(@NonNull double time) {
        this.time = time;
    }

    public void setTxReceivers(List<String> txReceivers) {
        this.txReceivers = txReceivers;
    }

    @Override
    public String toString() {
        // Labels matchId as match_id and leaves out both transient receiver lists.
        return "Message{" +
                "sender=" + sender +
                ", body='" + body + '\'' +
                ", target=" + target +
                ", match_id='" + matchId + '\'' +
                ", type='" + type + '\'' +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public VideoMessage(@NonNull String type) {
        this.type = type;
    }
}
