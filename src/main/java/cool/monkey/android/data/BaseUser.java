/*
 * Abstract base for user models. Subclasses supply the raw profile fields, and this class derives
 * shared values from them. getAge turns the birthday text into whole years, and getAvailableName
 * prefers the first name over the name. getCountryFlag looks up a drawable id by the country
 * string, and the gender checks compare against single-letter codes.
 */
package cool.monkey.android.data;

import android.text.TextUtils;

import cool.monkey.android.util.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class BaseUser {

    abstract public long getUid();

    abstract public int getAppId();

    abstract public String getCountry();

    abstract public String getName();

    abstract public String getGender();

    abstract public String getBirthday();

    abstract public String getRegion();

    abstract public String getCity();

    abstract public String getFirstName();
    abstract public String getAppVersion();

    abstract public int getBanStatus();

    abstract public String getNationCode();
    
    /**
     * Returns 0 when the birthday is empty or cannot be parsed as yyyy-MM-dd. Only the part before
     * the first space is parsed, so a value that carries a trailing time still works.
     */
    public int getAge() {
        String birthday = getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            int age;
            try {
                Calendar birth = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                birth.setTime(sdf.parse(birthday.trim().split(" ")[0]));
                // The year difference is taken first, then lowered by one if this year's birthday
                // has not yet come. Example: a year gap of 30, a birth month index of 7 and a
                // current month index of 5 gives 29.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                /**
                 * 如果出生月份大于当前月份，则年龄上减1，表示不满多少周岁
                 */
                int monthNow = now.get(Calendar.MONTH);
                int monthBirth = birth.get(Calendar.MONTH);
                if (monthNow < monthBirth) {
                    age--;
                } else if (monthNow == monthBirth) {
                    // In the birth month the day decides. On the birthday itself the two day
                    // values are equal, so the full year count stands.
                    int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
                    int dayOfMonthBirth = birth.get(Calendar.DAY_OF_MONTH);
                    /**
                     * 出生日期超过了当前日期，则年龄减1
                     */
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;
                    }

                }

            } catch (ParseException e) {
                age = 0;
            }
            return age;
        }
    }

    /**
     * Returns an empty string when both names are null or empty. Each accessor may be called
     * twice.
     */
    public String getAvailableName() {
        if (!TextUtils.isEmpty(getFirstName())) {
            return getFirstName();
        }
        if (!TextUtils.isEmpty(getName())) {
            return getName();
        }
        
        return "";
    }

    public int getCountryFlag(){
        return ResourceUtils.getDrawableIdByName(getCountry());
    }

    public boolean isMale() {
        // Calling equals on the literal makes a null gender return false. A value other than "M"
        // or "F" makes both checks false.
        return "M".equals(getGender());
    }

    public boolean isFemale() {
        return "F".equals(getGender());
    }
}
