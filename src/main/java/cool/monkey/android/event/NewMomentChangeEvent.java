/*
 * Posts a list of ChatRecord entries and a sender int, held in public final fields; the list is
 * stored by reference, so later changes to it show through.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.ChatRecord;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewMomentChangeEvent {
    public final ArrayList<ChatRecord> tempList;//新的moment
    public final int sender;

    public NewMomentChangeEvent(ArrayList<ChatRecord> tempList, int sender) {
        this.tempList = tempList;
        this.sender = sender;
    }

    public static void post(ArrayList<ChatRecord> tempList, int sender){
        EventBus.getDefault().post(new NewMomentChangeEvent(tempList,sender));
    }
}
