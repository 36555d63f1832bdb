package app.errors;

import java.util.List;

/**
 * Collects the failures of several steps into a single throw, so that one failure does not hide
 * the others.
 */
public final class Errors {
    private Errors() {
    }

    /**
     * Nothing happens for null or empty; a single error is rethrown as it is (a checked one
     * wrapped), several are thrown together as one RuntimeException carrying each as suppressed.
     */
    public static void throwIfAny(List<Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        if (errors.size() == 1) {
            Throwable error = errors.get(0);
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            // A checked throwable cannot leave this unchecked signature, so it becomes the cause
            // of a RuntimeException.
            throw new RuntimeException(error);
        }
        // The message gives the count, e.g. "3 errors occurred".
        RuntimeException composite = new RuntimeException(errors.size() + " errors occurred");
        for (Throwable error : errors) {
            composite.addSuppressed(error);
        }
        throw composite;
    }
}
