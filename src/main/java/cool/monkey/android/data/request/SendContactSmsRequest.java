package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a contact SMS invitation: the phone numbers invited.
 */
public class SendContactSmsRequest {

    @SerializedName("contacts")
    private List<String> contactList;

    public List<String> getContactList() {
        return contactList;
    }

    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}
