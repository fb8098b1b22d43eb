/*
 * Walks an array of items for a parser-style consumer, letting callers look ahead with peek and
 * ElementMatcher tests before consuming. Past the end, next and peek return null instead of
 * throwing, so matchers may be handed null.
 */
package stream;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Cursor over a private copy of the items. Only next and expect move the position forward, and
 * nothing moves it back.
 */
public class TokenStream<E> implements Iterable<E> {

  private int position = 0;
  private final E[] items;

  public TokenStream(E[] items) {
    this.items = items.clone();
  }

  public E next() {
    if (position >= items.length) {
      return null;
    }

    return items[position++];
  }

  public <T extends ElementMatcher<E>> E expect(T... matchers) {
    E element = peek(1);

    for (T elementMatcher : matchers) {
      if (elementMatcher.isMatchedBy(element)) {
        return next();
      }
    }

    // The reported position is that of the failed element, since nothing was consumed.
    throw new UnexpectedElementException(element, position, matchers);
  }

  public int getPosition() {
    return position;
  }

  public E peek(int ahead) {
    // peek(1) is the element next would return, peek(2) the one after it.
    int pos = position + ahead - 1;
    return pos < items.length ? items[pos] : null;
  }

  public <T extends ElementMatcher<E>> boolean isNextMatch(T... elementMatcher) {
    for (T tElementMatcher : elementMatcher) {
      if (tElementMatcher.isMatchedBy(peek(1))) {
        return true;
      }
    }
    return false;
  }

  public <T extends ElementMatcher<E>> boolean anyBefore(ElementMatcher<E> doNotCrossMatcher, T... elementMatcher) {
    int delta = 1;
    E element;

    // Scans forward from the current element; the stop check runs before the target check, so an
    // element matching both gives false, and lookahead past the end hands null to the matchers.
    while (delta <= items.length) {
      element = peek(delta);
      if (doNotCrossMatcher.isMatchedBy(element)) {
        return false;
      }

      for (T tElementMatcher : elementMatcher) {
        if (tElementMatcher.isMatchedBy(element)) {
          return true;
        }
      }

      delta++;
    }

    return false;
  }

  @Override
  public Iterator<E> iterator() {
    return new Iterator<E>() {

      // Starts at the current position with its own index, so iterating neither consumes items nor
      // follows later moves of the stream.
      private int index = position;

      @Override
      public boolean hasNext() {
        return index < items.length;
      }

      @Override
      public E next() {
        if (index >= items.length) {
          throw new NoSuchElementException();
        }

        return items[index++];
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  public interface ElementMatcher<E> {

    public boolean isMatchedBy(E element);
  }
}
