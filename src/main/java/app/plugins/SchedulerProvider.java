package app.plugins;

import app.Scheduler;
import app.internal.scheduling.ExecutorScheduler;

/**
 * Supplies no scheduler of its own; a registered subclass overrides a getter to supply one.
 * The static factories build the default schedulers.
 */
public class SchedulerProvider {
    /**
     * A subclass that overrides only one getter leaves the others returning null.
     */
    public Scheduler getPrimaryScheduler() {
        return null;
    }

    public Scheduler getSecondaryScheduler() {
        return null;
    }

    public Scheduler getTertiaryScheduler() {
        return null;
    }

    /**
     * Each call starts a separate pool, named after it, e.g. primary-1, primary-2.
     */
    public static Scheduler createPrimaryScheduler() {
        return new ExecutorScheduler("primary");
    }

    public static Scheduler createSecondaryScheduler() {
        return new ExecutorScheduler("secondary");
    }

    public static Scheduler createTertiaryScheduler() {
        return new ExecutorScheduler("tertiary");
    }
}
