/*
 * Gson model of a user's verification. It pairs a method code read from verification_type with a
 * progress code read from verification_status. The is-methods compare those codes with the
 * constants declared here, and any other value makes each of them false.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

public class UserVerification {
    /**
     * 验证方式
     */
    //自拍验证
    public static final int SELFIE = 1;
    //第三方：facebook
    public static final int FACEBOOK = 2;
    //第三方：yoti
    public static final int YOTI = 3;


    /**
     * 验证状态
     */
    //未验证
    public static final int UN_VERIFICATION = 0;
    //验证中
    public static final int VERIFICATIONING = 1;
    //已认证
    public static final int VERIFICATION_SUCCESS = 2;

    /**
     * When the key is absent the value defaults to 0, which matches no method constant, so all
     * three type checks return false.
     */
    @SerializedName("verification_type")
    private int type;

    @SerializedName("verification_status")
    private int status;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isFacebook(){
        return type == FACEBOOK;
    }

    public boolean isSelfie() {
        return type == SELFIE;
    }

    public boolean isYoti(){
        return type == YOTI;
    }

    /**
     * Only status 2 counts; status 0 and status 1 both return false.
     */
    public boolean isVerificationSuccess() {
        return status == VERIFICATION_SUCCESS;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserVerification{" +
                "type=" + type +
                ", status=" + status +
                '}';
    }
}
