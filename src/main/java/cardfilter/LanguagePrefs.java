/*
 * Stores the swipe card filter as JSON in the account's shared preferences and answers whether a
 * language is in it. saveFilter builds a CardFilterRequest and writes it whole, replacing any
 * earlier filter. isSelected reads and parses the stored JSON again on every call.
 */
package cardfilter;

import android.text.TextUtils;

import cool.monkey.android.module.carddiscover.data.CardFilterRequest;
import cool.monkey.android.module.carddiscover.data.FilterInfo;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;

import java.util.List;

/**
 * The swipe filter the user last saved, per account, in the shape of CardFilterRequest: language
 * keys, label ids and an age range (an age below 0 means no range).
 */
public class LanguagePrefs {

    private static final String KEY_FILTER = "SWIPE_CARD_FILTER";
    private static final LanguagePrefs INSTANCE = new LanguagePrefs();

    public static LanguagePrefs getInstance() {
        return INSTANCE;
    }

    private CardFilterRequest getFilter() {
        SharedPrefs prefs = SharedPrefs.getInstance();
        // Without a SharedPrefs instance there is nothing to read, so the filter counts as absent.
        if (prefs == null) {
            return null;
        }
        String json = prefs.getStringForAccount(KEY_FILTER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, CardFilterRequest.class);
    }

    public boolean isSelected(FilterInfo.LanguageInfo info) {
        CardFilterRequest filter = getFilter();
        if (info == null || filter == null || filter.getLanguage() == null) {
            return false;
        }
        // Matching is by language key, so a language counts as selected only when its exact key
        // string is in the saved list.
        return filter.getLanguage().contains(info.getKey());
    }

    public void saveFilter(List<String> languages, List<Integer> labels, int minAge, int maxAge) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        if (prefs == null) {
            return;
        }
        CardFilterRequest filter = new CardFilterRequest();
        filter.setLanguage(languages);
        filter.setLabels(labels);
        // The age is stored only when both bounds are 0 or more; for example, -1 and 30 save no
        // age at all.
        if (minAge >= 0 && maxAge >= 0) {
            CardFilterRequest.AgeBean age = new CardFilterRequest.AgeBean();
            age.setMin(minAge);
            age.setMax(maxAge);
            filter.setAge(age);
        }
        prefs.putStringForAccount(KEY_FILTER, JsonUtils.toJson(filter));
    }
}
