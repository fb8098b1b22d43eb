/*
 * Unchecked error thrown by TokenStream.expect, carrying the element that failed, its position and
 * the matchers that were tried.
 */
package stream;

import java.util.Arrays;

import stream.TokenStream.ElementMatcher;

public class UnexpectedElementException extends RuntimeException {

  private final Object element;
  private final int position;
  private final ElementMatcher<?>[] expected;

  UnexpectedElementException(Object element, int position, ElementMatcher<?>... expected) {
    this.element = element;
    this.position = position;
    this.expected = expected;
  }

  public ElementMatcher<?>[] getExpected() {
    return expected;
  }

  public int getPosition() {
    return position;
  }

  public Object getElement() {
    return element;
  }

  @Override
  public String toString() {
    String toString = String.format("Unexpected element '%s' at position '%d'", element, position);
    // The expecting clause, built from each matcher's own toString, is added only when matchers
    // were given; with none, the text names just the element and position.
    if (expected.length > 0) {
      toString += String.format(", expecting '%s'", Arrays.toString(expected));
    }
    return toString;
  }
}
