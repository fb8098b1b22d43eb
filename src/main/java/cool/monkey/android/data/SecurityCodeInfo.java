/*
 * Carries a phone number, its country prefix and a verification code through a phone-check flow.
 * It builds the JSON body for sending a code and the body for checking one, and it also moves
 * between components as a Parcelable. In both bodies the full number is the prefix followed by the
 * national number. Only the four strings written in writeToParcel survive parcelling; ticket,
 * randStr and action do not.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class SecurityCodeInfo implements Parcelable {

    private String countryCode;
    private String phoneNumber;
    private String securityCode;
    private String countryLang;
    private String ticket;
    private String randStr;
    private int action;

    public SecurityCodeInfo() {
    }

    /**
     * The arguments come in the order prefix, language, number, which differs from the field
     * order, so callers must pass the language second.
     */
    public SecurityCodeInfo(String countryCode, String countryLang, String phoneNumber) {
        this.countryCode = countryCode;
        this.countryLang = countryLang;
        this.phoneNumber = phoneNumber;
    }

    public int getAction() {
        return action;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLang() {
        return countryLang;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRandStr() {
        return randStr;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryLang(String countryLang) {
        this.countryLang = countryLang;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Nests the number under "phone" beside "code". For example, prefix "1" and number "5550100"
     * give number "15550100" inside phone. Ticket, randStr and action are not included.
     */
    public JsonObject toCheckJson() {
        JsonObject user = new JsonObject();
        JsonObject phone = new JsonObject();
        user.add("phone", phone);
        phone.addProperty("country_prefix", countryCode);
        phone.addProperty("national_number", phoneNumber);
        // Plain string concatenation, so a null part appears as the text "null" in the joined
        // number.
        phone.addProperty("number", countryCode + phoneNumber);
        user.addProperty("code", securityCode);
        return user;
    }

    /**
     * Flat body with the same three number fields as the check body, plus the ticket and rand_str
     * values set beforehand. The security code and action are left out.
     */
    public JsonObject toSendJson() {
        JsonObject json = new JsonObject();
        json.addProperty("country_prefix", countryCode);
        json.addProperty("national_number", phoneNumber);
        json.addProperty("number", countryCode + phoneNumber);
        json.addProperty("ticket", ticket);
        json.addProperty("rand_str", randStr);
        return json;
    }

    @Override
    public String toString() {
        // Gives "+1-5550100" and the code on a second line, for prefix "1", number "5550100".
        return "+" + countryCode + "-" + phoneNumber + "\n" + securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four strings are written, in this order, and the constructor below reads them
        // in the same order. A rebuilt copy has ticket and randStr null and action 0.
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.securityCode);
        dest.writeString(this.countryLang);
    }

    protected SecurityCodeInfo(Parcel in) {
        this.countryCode = in.readString();
        this.phoneNumber = in.readString();
        this.securityCode = in.readString();
        this.countryLang = in.readString();
    }

    public static final Parcelable.Creator<SecurityCodeInfo> CREATOR = new Parcelable.Creator<SecurityCodeInfo>() {
        @Override
        public SecurityCodeInfo createFromParcel(Parcel source) {
            return new SecurityCodeInfo(source);
        }

        @Override
        public SecurityCodeInfo[] newArray(int size) {
            return new SecurityCodeInfo[size];
        }
    };
}
