/*
 * Wraps the AppsFlyer SDK in a lazily created singleton. It sets the AppsFlyer customer user id
 * from a user's id and logs events that carry only a name, copying each event into the local log.
 */
package analytics;

import app.dao.LogDataStore;

import com.appsflyer.AppsFlyerLib;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.util.TimeUtils;

public class PushEventReporter {
    private static PushEventReporter instance;

    private PushEventReporter() {
    }

    public static PushEventReporter getInstance() {
        if (instance == null) {
            synchronized (PushEventReporter.class) {
                if (instance == null) {
                    instance = new PushEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * A null user leaves any earlier customer id untouched; the numeric id is sent as its decimal
     * text.
     */
    public void setUserId(CurrentUser user) {
        if (user == null) {
            return;
        }
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(user.getUserId()));
    }

    public void logEvent(String eventName){
        AppsFlyerLib.getInstance().logEvent(CCApplication.getInstance(), eventName, null);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"AppsFlyer Event: "+eventName,"no value",1);
        LogDataStore.getInstance().saveLog(titledValue);
    }
}
