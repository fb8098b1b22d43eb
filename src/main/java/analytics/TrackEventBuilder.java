/*
 * Static helpers that shape tracking parameters. They build conversation maps keyed by convo_id
 * and the peer's with_* fields, copy a Map into a Bundle for Firebase events, and include two
 * small resolvers that return "pcg" when a flag is set.
 */
package analytics;

import android.os.Bundle;

import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;

import java.util.HashMap;
import java.util.Map;

public class TrackEventBuilder {

    /**
     * Returns an empty map for a null conversation. Ids become strings through + "", so uid 42
     * becomes "42", while gender, country and app version are stored as returned; getUser() must
     * be non-null.
     */
    public static Map<String, Object> buildConversationParams(Conversation conversation) {
        Map<String, Object> eventParam = new HashMap<>();
        if (conversation == null) {
            return eventParam;
        }
        eventParam.put("convo_id", conversation.getConversationId());
        eventParam.put("with_gender", conversation.getUser().getGender());
        eventParam.put("with_country", conversation.getUser().getCountry());
        eventParam.put("with_uid", conversation.getUser().getUid()+ "");
        eventParam.put("with_app_id", conversation.getUser().getAppId()+ "");
        eventParam.put("with_app_version", conversation.getUser().getAppVersion());
        return eventParam;
    }

    /**
     * Uses the same keys as buildConversationParams, but takes the id from the nested conversation
     * and fills with_app_id from the user's app type.
     */
    public static Map<String, Object> buildConversationParamsFromUser(RichConversation conversation) {
        Map<String, Object> eventParam = new HashMap<>();
        if (conversation == null) {
            return eventParam;
        }
        eventParam.put("convo_id", conversation.getConversation().getConversationId());
        eventParam.put("with_gender", conversation.getUser().getGender());
        eventParam.put("with_country", conversation.getUser().getCountry());
        eventParam.put("with_uid", conversation.getUser().getUserId()+ "");
        eventParam.put("with_app_id", conversation.getUser().getAppType()+ "");
        eventParam.put("with_app_version", conversation.getUser().getAppVersion());
        return eventParam;
    }

    /**
     * Copies each entry as a string value; event must be non-null, and an empty map gives an empty
     * bundle.
     */
    public static Bundle toBundle(Map<String, String> event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : event.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * An event that came from a push reports "pcg" whatever source holds; otherwise source passes
     * through unchanged, null included.
     */
    public static String resolveSource(String source, boolean fromPushNotification) {
        return fromPushNotification ? "pcg" : source;
    }

    /**
     * The gender as reported with profile events: "pcg" for a paid-content girl, else the gender.
     */
    public static String formatGender(String gender, boolean isPcGirl) {
        return isPcGirl ? "pcg" : gender;
    }
}
