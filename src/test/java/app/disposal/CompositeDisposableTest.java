/*
 * Checks CompositeDisposable, EmptyDisposable and Errors.throwIfAny with Counted, a Disposable
 * that counts its dispose calls and throws its set error on each. The tests cover releasing
 * members once, disposing late additions at once, and how member errors are gathered and rethrown.
 */
package app.disposal;

import static org.junit.Assert.*;

import app.Disposable;
import app.errors.Errors;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CompositeDisposableTest {
    static class Counted implements Disposable {
        int disposals;
        RuntimeException error;

        @Override
        public void dispose() {
            disposals++;
            if (error != null) {
                throw error;
            }
        }

        @Override
        public boolean isDisposed() {
            // Counts as disposed after the first call, even when that call threw.
            return disposals > 0;
        }
    }

    @Test
    public void removeAndDisposeReleaseMembersOnce() {
        CompositeDisposable composite = new CompositeDisposable();
        Counted a = new Counted(), b = new Counted(), absent = new Counted(), late = new Counted();
        composite.add(a);
        composite.add(b);
        // Removing a member disposes it; the repeated remove and the remove of a never-added
        // member change nothing, so a stays at 1 and absent at 0.
        composite.remove(a);
        composite.remove(a);
        composite.remove(absent);
        assertEquals(1, a.disposals);
        assertEquals(0, absent.disposals);
        assertEquals(0, b.disposals);

        composite.dispose();
        // The second dispose must not reach b again, so b stays at 1.
        composite.dispose();
        assertTrue(composite.isDisposed());
        assertEquals(1, b.disposals);
        // Added after dispose, late is disposed straight away.
        composite.add(late);
        assertEquals(1, late.disposals);
    }

    @Test
    public void emptyDisposableIsSharedAndDisposed() {
        assertSame(EmptyDisposable.get(), EmptyDisposable.get());
        assertTrue(EmptyDisposable.get().isDisposed());
    }

    @Test
    public void errorsOfMembersAreRethrownTogetherAfterAllAreDisposed() {
        CompositeDisposable composite = new CompositeDisposable();
        Counted first = new Counted(), second = new Counted(), quiet = new Counted();
        first.error = new IllegalStateException("first");
        second.error = new IllegalArgumentException("second");
        for (Counted member : Arrays.asList(first, second, quiet)) {
            composite.add(member);
        }
        try {
            composite.dispose();
            // Reached only if dispose did not throw.
            fail();
        } catch (RuntimeException e) {
            // Both failing members end up as suppressed errors of one exception, and quiet, added
            // after them, was still disposed once, so one failure does not stop the others.
            assertEquals(2, e.getSuppressed().length);
        }
        assertEquals(1, quiet.disposals);
    }

    @Test
    public void singleErrorIsRethrownAndACheckedOneWrapped() {
        // Null is a no-op, so nothing is thrown here.
        Errors.throwIfAny(null);
        IOException checked = new IOException("io");
        try {
            Errors.throwIfAny(List.of(checked));
            fail();
        } catch (RuntimeException e) {
            // The checked IOException comes back wrapped, as the cause.
            assertSame(checked, e.getCause());
        }
        AssertionError error = new AssertionError("as is");
        try {
            Errors.throwIfAny(List.of(error));
            fail();
        } catch (AssertionError e) {
            // An Error is rethrown as the very same object, not wrapped.
            assertSame(error, e);
        }
    }
}
