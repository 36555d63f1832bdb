/*
 * Lazily builds a single hub holding three schedulers, taking each from the plugin provider and
 * falling back to a newly created default when the provider returns null. resolvePrimary passes
 * the primary scheduler through SchedulerHooks before handing it out. Creation takes no lock:
 * racing threads may each build a hub, but only one wins the compare-and-set.
 */
package app.services;

import app.Scheduler;
import app.internal.scheduling.ManagedScheduler;
import app.plugins.Plugins;
import app.plugins.SchedulerHooks;
import app.plugins.SchedulerProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceHub {
    private static final AtomicReference<ServiceHub> instance = new AtomicReference<>();
    private final Scheduler primaryService;
    private final Scheduler secondaryService;
    private final Scheduler tertiaryService;

    private ServiceHub() {
        SchedulerProvider schedulers = Plugins.getInstance().getSchedulerProvider();

        Scheduler primary = schedulers.getPrimaryScheduler();
        primaryService = primary != null ? primary : SchedulerProvider.createPrimaryScheduler();

        Scheduler secondary = schedulers.getSecondaryScheduler();
        secondaryService = secondary != null ? secondary : SchedulerProvider.createSecondaryScheduler();

        Scheduler tertiary = schedulers.getTertiaryScheduler();
        tertiaryService = tertiary != null ? tertiary : SchedulerProvider.createTertiaryScheduler();
    }

    public static Scheduler resolvePrimary() {
        return SchedulerHooks.onPrimaryScheduler(getOrCreate().primaryService);
    }

    /**
     * Loops until a hub is published; a thread that loses the compare-and-set shuts down its own
     * hub's managed schedulers, then reads the winner on the next pass.
     */
    private static ServiceHub getOrCreate() {
        for (; ; ) {
            ServiceHub existing = instance.get();
            if (existing != null) {
                return existing;
            }

            ServiceHub createdInstance = new ServiceHub();
            if (instance.compareAndSet(null, createdInstance)) {
                return createdInstance;
            } else {
                // 并发创建时落败的一方关闭自己创建的调度器后重试
                createdInstance.shutdownAll();
            }
        }
    }

    /**
     * Only schedulers that are ManagedScheduler instances are shut down; any other scheduler is
     * left alone.
     */
    synchronized void shutdownAll() {
        if (primaryService instanceof ManagedScheduler) {
            ((ManagedScheduler) primaryService).shutdown();
        }
        if (secondaryService instanceof ManagedScheduler) {
            ((ManagedScheduler) secondaryService).shutdown();
        }
        if (tertiaryService instanceof ManagedScheduler) {
            ((ManagedScheduler) tertiaryService).shutdown();
        }
    }
}
