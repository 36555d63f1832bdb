/*
 * Keeps one optional hook that onPrimaryScheduler passes a scheduler through, returning the
 * scheduler unchanged while none is set; the volatile field lets a hook set on one thread be seen
 * by others.
 */
package app.plugins;

import app.Scheduler;

import java.util.function.UnaryOperator;

public final class SchedulerHooks {
    private static volatile UnaryOperator<Scheduler> onPrimaryHandler;

    private SchedulerHooks() {
    }

    /**
     * Null clears the hook.
     */
    public static void setPrimarySchedulerHandler(UnaryOperator<Scheduler> handler) {
        onPrimaryHandler = handler;
    }

    public static Scheduler onPrimaryScheduler(Scheduler scheduler) {
        UnaryOperator<Scheduler> handler = onPrimaryHandler;
        return handler != null ? handler.apply(scheduler) : scheduler;
    }
}
