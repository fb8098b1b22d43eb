/*
 * Empty event class with no fields or methods, so its instances carry no data.
 */
package cool.monkey.android.event;

public class ChangeSelectGirlEvent {
}
