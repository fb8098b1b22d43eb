/*
 * Contract for a user profile: identity, location, avatars, membership and chat flags, along with
 * gender and zodiac sign constants. Its one static helper, isUnderAge, compares a user's real age
 * with a configured threshold.
 */
package cool.monkey.android.data;

import cool.monkey.android.helper.GeneralConfigHelper;

import java.util.List;

public interface UserInfo {

    int MALE = 1;
    int FEMALE = 0;
    /**
     * The sign codes run from 1 to 12 in calendar order, starting with CAPRICOM.
     */
    int CAPRICOM = 1;
    int AQUARIUS = 2;
    int PISCES = 3;
    int ARIES = 4;
    int TAURUS = 5;
    int GEMINI = 6;
    int CANCER = 7;
    int LEO = 8;
    int VIRGO = 9;
    int LIBRA = 10;
    int SCORPIO = 11;
    int SAGITTARIUS = 12;

    int ID_MONKEY_KING = 2;


    /**
     * Returns false for a null user, for a real age of 0 or less, or when the rule is 0. Otherwise
     * it is true when the age is at most the rule: with rule 17, age 17 gives true and age 18
     * gives false. getRealAge is called twice.
     */
    static boolean isUnderAge(UserInfo otherUser) {
        if (otherUser != null && otherUser.getRealAge() > 0) {
            int underageRule = GeneralConfigHelper.getInstance().getUnderageRule();
            if (underageRule == 0) return false;
            return underageRule >= otherUser.getRealAge();
        }

        return false;
    }

    String getAppName();

    String getBio();

    String getBirthday();

    Integer getConstellation();

    String getCountry();

    String getCity();

    String getState();

    String getCountryCode();

    String getCityString();

    int getAge();

    long getUnionUid();

    int getCharacter();

    String getFirstName();

    void setFirstName(String firstName);

    boolean isMonkeyKing();

    String getGender();

    String getUserName();

    String getCountryOrCity(String payload);

    boolean isOnline();

    String getImId();


    String getTxImId();

    List<StoryMedia> getImages();

    void setImages(List<StoryMedia> images);

    int getUserId();

    int getRealAge();

    boolean isMale();

    String getTranslatorLanguage();

    boolean isEnable2P();

    boolean isGoldenBanana();

    String getBigAvatar();

    String getThumbAvatar();

    boolean isMember();

    boolean getIsPcGirl();

    boolean getIsUnlockConvo();

    String getMood();

    boolean getSupportNewMessage();

    int getPcFee();

    double getLatitude();

    double getLongitude();

    boolean isDeleted();

    boolean isUserOnlineSwitch();

    void setUnlockConvo(boolean isUnlockConvo);

    int getAppType();

    String getSnapchatUserName();

    boolean isDeletingAccount();

    int getBlockStatus();

    String getLanguages();
}
