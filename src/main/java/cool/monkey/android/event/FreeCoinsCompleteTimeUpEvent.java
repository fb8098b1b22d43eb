/*
 * Has no fields or methods; subscribers react to its type alone.
 */
package cool.monkey.android.event;

public class FreeCoinsCompleteTimeUpEvent {
}
