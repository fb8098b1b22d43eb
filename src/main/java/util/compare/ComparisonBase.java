/*
 * Empty package-private abstract class; it declares no members for IntMath to inherit.
 */
package util.compare;

abstract class ComparisonBase {
}
