package app;

/**
 * A resource that can be released once; dispose may be called again and does nothing then.
 */
public interface Disposable {
    void dispose();

    /**
     * True once dispose has run at least once, and it stays true after any later calls.
     */
    boolean isDisposed();
}
