/*
 * Gathers the fields of a phone verification step and builds the JSON bodies for sending a code
 * and for checking it. The fields are country code, national number, security code, language,
 * ticket and a random string. toSendJson carries the ticket and random string. toCheckJson nests
 * the phone under "phone" beside the code. Only four of the fields go through a Parcel.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneVerifyRequest implements Parcelable {

    private int action;

    //区号
    private String countryCode;

    //手机号代码（不包含区号）
    private String phoneNumber;

    //验证码
    private String securityCode;

    //语言
    private String countryLang;

    /**
     * These two are sent as ticket and rand_str by toSendJson and are not written to the Parcel.
     */
    private String ticket;
    private String randStr;

    public PhoneVerifyRequest(){

    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. action, ticket and
     * randStr are not parcelled, so they come back as 0, null and null.
     */
    protected PhoneVerifyRequest(Parcel in) {
        countryCode = in.readString();
        phoneNumber = in.readString();
        securityCode = in.readString();
        countryLang = in.readString();
    }

    public static final Creator<PhoneVerifyRequest> CREATOR = new Creator<PhoneVerifyRequest>() {
        @Override
        public PhoneVerifyRequest createFromParcel(Parcel in) {
            return new PhoneVerifyRequest(in);
        }

        @Override
        public PhoneVerifyRequest[] newArray(int size) {
            return new PhoneVerifyRequest[size];
        }
    };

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

    /**
     * securityCode, ticket and randStr stay null, and action stays 0, until they are set.
     */
    public PhoneVerifyRequest(String countryCode, String countryLang, String phoneNumber){
        this.countryCode = countryCode;
        this.countryLang = countryLang;
        this.phoneNumber = phoneNumber;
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
     * Builds {"phone":{"country_prefix","national_number","number"},"code"}. "number" is plain
     * string concatenation, so "44" and "7700" give "447700", and a null part becomes the text
     * "null".
     */
    public com.google.gson.JsonObject toCheckJson(){
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        com.google.gson.JsonObject phone = new com.google.gson.JsonObject();
        // The nested object is attached before it is filled. It is the same instance, so the
        // properties added afterwards still appear in the result.
        jsonObject.add("phone",phone);
        phone.addProperty("country_prefix",countryCode);
        phone.addProperty("national_number",phoneNumber);
        phone.addProperty("number",countryCode + phoneNumber);
        jsonObject.addProperty("code",securityCode);
        return jsonObject;
    }

    /**
     * Builds a flat object with the same concatenated number. Gson stores a null ticket or
     * rand_str as a JSON null.
     */
    public com.google.gson.JsonObject toSendJson(){
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("country_prefix",countryCode);
        jsonObject.addProperty("national_number",phoneNumber);
        jsonObject.addProperty("number",countryCode + phoneNumber);
        jsonObject.addProperty("ticket",ticket);
        jsonObject.addProperty("rand_str",randStr);
        return jsonObject;
    }

    @Override
    public String toString() {
        // Gives "+44-7700", a newline, and then the security code.
        return "+" + countryCode + "-" + phoneNumber + "\n" + securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads the strings back in this
        // sequence.
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
        dest.writeString(securityCode);
        dest.writeString(countryLang);
    }
}
