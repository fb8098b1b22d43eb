/*
 * Holds the language labels the server offers for card filtering, which Gson reads from
 * "language_label". getAge and getLabels return fixed values, null and a new empty list, so only
 * the language list carries server data. isClose is true when CollectionUtils2.isEmpty reports
 * that list empty.
 */
package cool.monkey.android.module.carddiscover.data;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterInfo {

    @SerializedName("language_label")
    private List<LanguageInfo> language;

    public CardFilterRequest.AgeBean getAge() {
        return null;
    }

    public List<Integer> getLabels() {
        return new ArrayList<>();
    }

    public List<LanguageInfo> getLanguage() {
        return language;
    }

    public boolean isClose() {
        return CollectionUtils2.isEmpty(language);
    }

    public void setLanguage(List<LanguageInfo> language) {
        this.language = language;
    }

    /**
     * One selectable language. key is what gets submitted as the filter, and lang is the text
     * shown on the row.
     */
    public static class LanguageInfo {
        private String key;
        private String lang;

        public String getKey() {
            return key;
        }

        public String getLang() {
            return lang;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        /**
         * Equality and hash use key alone, so two entries with the same key but different lang
         * text count as one language in contains, indexOf and remove. The getClass check keeps a
         * subclass instance from equalling a LanguageInfo.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LanguageInfo that = (LanguageInfo) o;
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "LanguageInfo{"
                    + "key='" + key + '\''
                    + ", lang='" + lang + '\''
                    + '}';
        }
    }
}
