/*
 * Final class that declares no members at all.
 */
package cool.monkey.android.base;

public final class ConstantsE {
}
