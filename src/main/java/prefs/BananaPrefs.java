package prefs;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.util.SharedPrefs;

/**
 * Banana values kept on the device: the amount of the last banana-to-gem exchange (cached when the
 * dialog offers it, saved once the exchange succeeds) and whether a user has paid with bananas.
 */
public class BananaPrefs {

    private static final String EXCHANGE_AMOUNT_CACHED = "BANANA_EXCHANGE_AMOUNT_CACHED";
    private static final String EXCHANGE_AMOUNT = "BANANA_EXCHANGE_AMOUNT";
    private static final String BANANA_PAID = "BANANA_PAID";

    private static void putAmount(String key, int amount, boolean forAccount) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        if (prefs == null) {
            return;
        }
        if (forAccount) {
            prefs.putIntForAccount(key, amount);
        } else {
            prefs.putInt(key, amount);
        }
    }

    public static void cacheExchangeAmount(int amount, boolean forAccount) {
        putAmount(EXCHANGE_AMOUNT_CACHED, amount, forAccount);
    }

    public static void saveExchangeAmount(int amount, boolean forAccount) {
        putAmount(EXCHANGE_AMOUNT, amount, forAccount);
    }

    public static void setBananaPaid(CurrentUser user, boolean paid) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        if (user == null || prefs == null) {
            return;
        }
        prefs.putBoolean(SharedPrefs.buildKey(BANANA_PAID, user.getUserId()), paid);
    }
}
