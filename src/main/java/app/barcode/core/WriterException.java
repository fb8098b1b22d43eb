/*
 * Checked exception for encoding failures, created with no detail, with a message, or with a
 * cause.
 */
package app.barcode.core;

public final class WriterException extends Exception {
    public WriterException() {}
    public WriterException(String message) {
        super(message);
    }
    public WriterException(Throwable cause) {
        super(cause);
    }
}
