/*
 * Adapts a cached thread pool to the Scheduler and ManagedScheduler types: execute hands each task
 * to the pool, and shutdown stops it, after which execute throws RejectedExecutionException.
 */
package app.internal.scheduling;

import app.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a cached pool of daemon threads named after the scheduler.
 */
public final class ExecutorScheduler implements Scheduler, ManagedScheduler {
    private final ExecutorService executor;

    public ExecutorScheduler(final String name) {
        // Shared by every thread the factory makes, so a scheduler named primary gets threads
        // primary-1, primary-2 and so on.
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void shutdown() {
        executor.shutdownNow();
    }
}
