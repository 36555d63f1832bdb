/*
 * Holds a set of disposables and releases them all together once dispose runs; anything added
 * after that is disposed at once instead of being stored. The disposed flag is read first without
 * a lock as a fast path, then checked again inside synchronized(this), so add, remove and dispose
 * never race on the set. dispose detaches the set under the lock and disposes its members outside
 * it.
 */
package app.disposal;

import app.Disposable;
import app.errors.Errors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeDisposable implements Disposable {
    private Set<Disposable> disposables;

    private volatile boolean disposed;

    // ---------- 释放逻辑 ----------

    private static void disposeAll(Collection<Disposable> disposables) {
        if (disposables == null) {
            return;
        }

        List<Throwable> errors = null;
        for (Disposable disposable : disposables) {
            try {
                disposable.dispose();
            } catch (Throwable ex) {
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        Errors.throwIfAny(errors);
    }

    public void add(Disposable disposable) {
        if (disposable.isDisposed()) {
            return;
        }

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (disposables == null) {
                        disposables = new HashSet<Disposable>(4);
                    }
                    disposables.add(disposable);
                    return;
                }
            }
        }
        // Reached when the composite is already disposed, so the late arrival is released right
        // away rather than kept.
        disposable.dispose();
    }

    public void remove(Disposable disposable) {
        if (!disposed) {
            boolean shouldDispose;
            synchronized (this) {
                if (disposed || disposables == null) {
                    return;
                }
                shouldDispose = disposables.remove(disposable);
            }

            if (shouldDispose) {
                disposable.dispose();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            Set<Disposable> disposables;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                disposables = this.disposables;
                this.disposables = null;
            }

            disposeAll(disposables);
        }
    }
}
