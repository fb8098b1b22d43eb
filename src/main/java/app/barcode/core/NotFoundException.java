/*
 * Hands out one shared exception whose stack trace is empty, except under the test runner flag,
 * where each call builds a fresh instance.
 */
package app.barcode.core;

public final class NotFoundException extends ReaderException {

    private static final NotFoundException INSTANCE = new NotFoundException();
    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    private NotFoundException() {
    }

    public static NotFoundException getInstance() {
        return TEST_MODE ? new NotFoundException() : INSTANCE;
    }

}
