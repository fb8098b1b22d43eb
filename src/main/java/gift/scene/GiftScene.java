package gift.scene;

/**
 * Where a gift is sent from.
 */
public enum GiftScene {
    Common
}
