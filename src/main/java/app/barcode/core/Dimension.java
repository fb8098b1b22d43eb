/*
 * Holds a width and height with value equality, a matching hash and a string such as "3x2"; the
 * no-argument constructor leaves both at zero.
 */
package app.barcode.core;

public final class Dimension {
    private int width;
    private int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Dimension) {
            Dimension d = (Dimension) other;
            return width == d.width && height == d.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both fields so equal dimensions hash alike; for example 2x3 gives 2*32713+3 =
        // 65429.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
