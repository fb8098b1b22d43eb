/*
 * Two sort choices; ordinal() follows declaration order, so POPULAR is 0 and NEW is 1.
 */
package cool.monkey.android.data;

public enum SortOrder {
  POPULAR,
  NEW;
}
