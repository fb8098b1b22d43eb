/*
 * Declares no members of its own and inherits ResultCallback2's contract unchanged.
 */
package cool.monkey.android.base;

public interface ResultCallback<RESULT> extends ResultCallback2<RESULT> {

}
