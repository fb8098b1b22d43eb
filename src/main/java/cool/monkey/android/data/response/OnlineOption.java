/*
 * Holds an online-match choice: a gender string, optional preference filters (age range,
 * languages, liked and disliked regions) and a flag that turns those filters on. The copy
 * constructor goes through copyPreferOption, which gives the copy new ArrayLists, so editing the
 * copy's lists leaves the source's lists as they were. isSpendGemsGender checks for "M" or "F",
 * and isSpendPreferOption checks whether any filter differs from the values it treats as unset.
 * equals and hashCode use all three fields, so whether a copy equals its source depends on
 * PreferOption's own equals.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.util.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Java serialization also writes preferOption, so PreferOption has to stay Serializable for this
 * to work.
 */
public class OnlineOption implements Serializable {
    private String gender;
    private PreferOption preferOption;
    private boolean enablePreferOption;

    public OnlineOption() {
    }

    /**
     * Reads only its argument and no fields of this object; a null argument yields a fresh
     * PreferOption with that class's defaults, and only the two ages and three lists are carried
     * over.
     */
    public PreferOption copyPreferOption(PreferOption preferOption) {
        PreferOption copy = new PreferOption();
        if (preferOption == null) {
            return copy;
        }
        copy.setMinAge(preferOption.getMinAge());
        copy.setMaxAge(preferOption.getMaxAge());
        // new ArrayList gives the copy its own list, but the elements are still shared with the
        // source.
        copy.setLanguagesList(new ArrayList<>(preferOption.getLanguagesList()));
        copy.setLikeRegionList(new ArrayList<>(preferOption.getLikeRegionList()));
        copy.setDisLikeRegionList(new ArrayList<>(preferOption.getDisLikeRegionList()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // OnlineOption.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OnlineOption that = (OnlineOption) o;
        return Objects.equals(gender, that.gender) &&
                Objects.equals(preferOption, that.preferOption) &&
                enablePreferOption == that.enablePreferOption;
    }

    public String getGender() {
        return gender;
    }

    public PreferOption getPreferOption() {
        return preferOption;
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, preferOption, enablePreferOption);
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }

    public boolean isFemaleGender() {
        // Case-sensitive match, so a null gender or "f" gives false.
        return "F".equals(gender);
    }

    public boolean isMaleGender() {
        return "M".equals(gender);
    }

    public boolean isSpendGemsGender() {
        return isMaleGender() || isFemaleGender();
    }

    public boolean isSpendPreferOption() {
        // && binds tighter than ||, so each age test stands as its own pair. Example: min 18, max
        // 99 and all lists empty gives false; min 20 gives true; min 0 and max 0 also count as
        // unset; a null preferOption gives false.
        return preferOption != null && (preferOption.getMaxAge() != 0 && preferOption.getMaxAge() != 99
                || preferOption.getMinAge() != 0 && preferOption.getMinAge() != 18
                || !CollectionUtils2.isEmpty(preferOption.getLikeRegionList())
                || !CollectionUtils2.isEmpty(preferOption.getDisLikeRegionList())
                || !CollectionUtils2.isEmpty(preferOption.getLanguagesList()));
    }

    public void setEnablePreferOption(boolean enablePreferOption) {
        this.enablePreferOption = enablePreferOption;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPreferOption(PreferOption preferOption) {
        this.preferOption = preferOption;
    }

    @Override
    public String toString() {
        return "OnlineOption{" +
                "gender='" + gender + '\'' +
                ", preferOption=" + preferOption +
                ", enablePreferOption=" + enablePreferOption +
                '}';
    }

    /**
     * Gender and the flag are copied; preferOption comes from copyPreferOption, so a source
     * without one yields an empty one. A null source leaves every field at its default.
     */
    public OnlineOption(OnlineOption onlineOption) {
        if (onlineOption != null) {
            this.gender = onlineOption.getGender();
            this.preferOption = copyPreferOption(onlineOption.preferOption);
            this.enablePreferOption = onlineOption.isEnablePreferOption();
        }
    }
}
