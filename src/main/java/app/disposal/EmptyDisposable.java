/*
 * Supplies one shared Disposable that reports itself as already disposed and does nothing on
 * dispose, for callers that need a non-null placeholder.
 */
package app.disposal;

import app.Disposable;

public final class EmptyDisposable {
    // 无副作用、始终处于已释放状态的占位对象。
    private static final NoOpDisposable instance = new NoOpDisposable();

    public static Disposable get() {
        return instance;
    }

    static final class NoOpDisposable implements Disposable {
        @Override
        public boolean isDisposed() {
            return true;
        }

        @Override
        public void dispose() {
            // 空实现不需要执行任何清理动作。
        }
    }
}
