/*
 * Gson-mapped notification of a verification type and status, with predicates that classify the
 * type by its number.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class VerificationStatusUpdateEvent extends NotificationEvent {
    @SerializedName("verification_type")
    private int verificationType;
    @SerializedName("verification_status")
    private int verificationStatus;


    public VerificationStatusUpdateEvent() {
        super(0);
    }


    public int getVerificationStatus() {
        return verificationStatus;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public boolean isFacebook() {
        // Exactly one of isSelfie (1), isFacebook (2) and isYoti (3) is true for those values; any
        // other type, including an unset 0, makes all three false.
        return this.verificationType == 2;
    }

    public boolean isSelfie() {
        return this.verificationType == 1;
    }

    public boolean isYoti() {
        return this.verificationType == 3;
    }

    public void setVerificationStatus(int verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    @Override
    public String toString() {
        // Prints the raw integers, not the predicate names.
        return "VerificationStatusUpdateEvent{" +
                "verificationType=" + verificationType +
                ", verificationStatus=" + verificationStatus +
                '}';
    }
}
