/*
 * Empty marker type whose class alone signals the event to receivers.
 */
package cool.monkey.android.event;

public class UnlimitedRvcFinishShowEvent {}
