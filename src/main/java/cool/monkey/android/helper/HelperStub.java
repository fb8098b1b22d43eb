/*
 * Empty final class with no members.
 */
package cool.monkey.android.helper;

public final class HelperStub {

}
