package collection;

import java.util.Arrays;

/**
 * A growable list of ints without boxing; size is the number of values held.
 */
public class IntList {

    public int size;
    private int[] items = new int[8];

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public int get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size);
        }
        return items[index];
    }

    public boolean contains(int value) {
        return indexOf(value) >= 0;
    }

    public int indexOf(int value) {
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the first occurrence of value; false when it is not held. */
    public boolean remove(int value) {
        int index = indexOf(value);
        if (index < 0) {
            return false;
        }
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        size--;
        return true;
    }

    /** Removes the value at index and returns it. */
    public int removeIndex(int index) {
        int value = get(index);
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        size--;
        return value;
    }

    public void clear() {
        size = 0;
    }

    /** The values held, in order, as a new array. */
    public int[] toArray() {
        return Arrays.copyOf(items, size);
    }
}
