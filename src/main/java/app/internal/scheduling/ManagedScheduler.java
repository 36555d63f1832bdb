package app.internal.scheduling;

/**
 * A scheduler that owns its threads and can stop them.
 */
public interface ManagedScheduler {
    /**
     * ExecutorScheduler rejects every task given after this call.
     */
    void shutdown();
}
