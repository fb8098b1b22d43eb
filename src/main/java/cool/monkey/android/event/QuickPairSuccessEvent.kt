/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package cool.monkey.android.event

class QuickPairSuccessEvent
