package giftcache;

/**
 * Result of loading one gift's animation.
 */
public interface GiftLoadCallback {

    void onSuccess();

    void onError(String message);
}
