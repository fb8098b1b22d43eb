/*
 * Describes the discover filter choices sent by the server: an age range plus lists of language
 * and region options. The options also carry client-side state, a selected flag and a likeLevel,
 * which setters can change after parsing. The same objects therefore hold both server data and the
 * user's picks.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiscoverFilterResponse {
    @SerializedName("age")
    private AgeRange age;

    public AgeRange getAge() {
        return age;
    }

    /**
     * Returns the parsed list itself, so any change a caller makes to the list or its options
     * shows in this response.
     */
    public ArrayList<LanguageOption> getLanguages() {
        return languages;
    }

    public ArrayList<RegionOption> getRegions() {
        return regions;
    }

    /**
     * Both bounds are ints that default to 0 when missing, and nothing here checks that min is not
     * above max.
     */
    public static class AgeRange {
        @SerializedName("max")
        private int maxAge;

        @SerializedName("min")
        private int minAge;

        public int getMaxAge() {
            return maxAge;
        }

        public int getMinAge() {
            return minAge;
        }
    }

    @SerializedName("languages")
    private ArrayList<LanguageOption> languages;

    public static class LanguageOption {
        @SerializedName("key")
        private String key;

        @SerializedName("name")
        private String name;
        private boolean selected;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    @SerializedName("regions")
    private ArrayList<RegionOption> regions;

    public static class RegionOption {
        @SerializedName("icon")
        private String icon;

        @SerializedName("key")
        private String key;

        @SerializedName("short")
        private String shortName;

        @SerializedName("name")
        private String name;

        /**
         * Also has no fixed key, and it starts at 0 unless set through setLikeLevel.
         */
        private int likeLevel;

        public String getIcon() {
            return icon;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public int getLikeLevel() {
            return likeLevel;
        }

        public void setLikeLevel(int likeLevel) {
            this.likeLevel = likeLevel;
        }

        public String getShortName() {
            return shortName;
        }
    }

}
