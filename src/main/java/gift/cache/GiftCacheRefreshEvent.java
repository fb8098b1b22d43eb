package gift.cache;

/**
 * Posted when the gift list changed and cached gift data should be refreshed.
 */
public class GiftCacheRefreshEvent {
}
