package payment;

/**
 * How a gift is paid for: not set yet, with coins (gems), or from the user's gift package.
 */
public enum ComposerDefaults {
    none,
    coins,
    package_gift
}
