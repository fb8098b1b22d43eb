/*
 * Empty marker type; receivers can only distinguish it by class, never by content.
 */
package cool.monkey.android.event;

public class TopicChangeEvent {
}
