package util.buffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed-size ring buffer that keeps only the most recently added elements.
 * Once full, each new element overwrites the oldest one.
 *
 * @param <E> element type
 */
public class CircularBuffer <E> {
	/**
	 * Invariants: head and tail stay in 0..capacity-1 and count in 0..capacity. When full, head
	 * equals tail.
	 */
	int capacity, head, tail, count;
	E[] buffer;

    /**
     * maxSize below 1 is rejected because a zero-length array would make the first add index out
     * of bounds.
     */
    public CircularBuffer (final int maxSize) throws IllegalArgumentException {
        if (maxSize < 1) {
            throw new IllegalArgumentException("The maxSize argument (" + maxSize + ") is not a positive integer.");
        }
        allocate(maxSize);
    }

    // allocate the buffer 
    // Set head and tail to 0 and size to 0.
    private void allocate (final int maxSize) {

        capacity = maxSize;
        // Java cannot create an E[] directly, so an Object array is cast; elements only leave
        // through get as E.
        buffer = (E[]) new Object[maxSize];
        head = 0;                       // index of oldest data value
        tail = 0;                          // index at which to write new element
        count = 0;                         // number of elements in the buffer
    }
    
    // add a new object as the newest in the buffer.
    public void add (final E newest) {
        // Write first, then advance. When full, tail equals head, so this overwrites the oldest
        // slot before head moves past it.
        buffer[tail] = newest;
        tail++;
        if (tail == capacity) {
            tail = 0;
        }
        if (count < capacity) {
            // Buffer isn't full yet. Increase the size
            count++;
        } 
        else {
            // Buffer is full. Increase head so that we continue to keep 
            // only the most recent objects.
            head++;
            if (head == capacity) {
                head = 0;
            }
        }
    }
    
    // copies the elements from oldest to newest into a new list
    public List<E> toList() {
    	List<E> storedBets = new ArrayList<E>();
    	// Reads from oldest to newest, so list order is insertion order of the surviving elements.
    	for(int i = 0; i < this.size(); i++){
        	storedBets.add((this.get(i)));
    	}
    	return storedBets;
    }
     
    public E get(int index) 
    { 
      // check for out of range index values
      if ((index < 0) || (index >= count)) {
        // Out-of-range indexes yield null rather than throwing; a stored null looks the same.
        return null;                                 
      }
      // The index is relative to the oldest element. For example, head 2, capacity 3, index 1 maps
      // to slot 0.
      return buffer[(head + index) % capacity];
    }

    // number of elements currently in the buffer 
    public int size(){
        return count;
    }
}
