/*
 * Extension checks that count a missing config section or flag as disabled, since null never
 * equals true.
 */
package app.config

fun RemoteConfig.isIntegrationEnabled(): Boolean = sunCoConfig?.integration?.enabled == true

fun RemoteConfig.isAppFlagEnabled(): Boolean = sunCoConfig?.app?.toggleFlag?.enabled == true
