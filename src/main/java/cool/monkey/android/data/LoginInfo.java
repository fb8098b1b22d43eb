/*
 * Holds the state of one sign-in flow (login and forgot flags, a token, an account-kit flag and a
 * code string) and passes it between Android components as a Parcelable. The fields are declared
 * in two places, but the parcel layout is fixed only by writeToParcel and the Parcel constructor,
 * which must stay in step.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo  implements Parcelable {
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };
    private boolean isLogin;
    private boolean isForgot;

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isForgot() {
        return isForgot;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setForgot(boolean forgot) {
        isForgot = forgot;
    }

    /**
     * The no-argument constructor leaves every flag false and every string null.
     */
    public LoginInfo() {

    }

    public String getToken() {
        return token;
    }

    public boolean isAccountKit() {
        return isAccountKit;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountKit(boolean accountKit) {
        isAccountKit = accountKit;
    }

    private String token;
    private boolean isAccountKit;
    private String cycode;

    public String getCycode() {
        return cycode;
    }

    public void setCycode(String cycode) {
        this.cycode = cycode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is one byte, and any non-zero byte reads back as true; the five reads must
     * follow writeToParcel's order.
     */
    protected LoginInfo(Parcel in) {
        isLogin = in.readByte() != 0;
        isForgot = in.readByte() != 0;
        token = in.readString();
        isAccountKit = in.readByte() != 0;
        cycode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 per boolean, interleaved with the two strings in the order the Parcel
        // constructor reads them.
        dest.writeByte((byte) (isLogin ? 1 : 0));
        dest.writeByte((byte) (isForgot ? 1 : 0));
        dest.writeString(token);
        dest.writeByte((byte) (isAccountKit ? 1 : 0));
        dest.writeString(cycode);
    }
}
