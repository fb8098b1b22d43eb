package app.barcode.core;

public abstract class ReaderException extends Exception {

    // set when running under the Surefire test runner
    protected static final boolean TEST_MODE = System.getProperty("surefire.test.class.path") != null;
    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    ReaderException() {
    }

    /**
     * Skips stack capture, so creating one is cheap and the shared NotFoundException can be
     * reused.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // do nothing
        return null;
    }

}
