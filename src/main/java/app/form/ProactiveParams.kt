/*
 * Holds two mutable optional integers used as proactive notification parameters.
 */
package app.form

data class ProactiveParams(var proactiveNotificationId: Int? = null, var hasSendReferralInfo: Int? = null);
