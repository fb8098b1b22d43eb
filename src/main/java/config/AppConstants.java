/*
 * Holds build-wide flags; useSandbox set to false makes RemoteTranslationDataSource use its
 * production endpoint.
 */
package config;

public final class AppConstants {
    public static final Boolean useSandbox = Boolean.FALSE;
    public static final Boolean sandboxDefault = AppConstants.useSandbox;
    public static final Integer appId = 20000919;
}
