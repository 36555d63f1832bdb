/*
 * Process-wide holder of the registered SchedulerProvider; while none is registered, or null was
 * registered, getSchedulerProvider returns a new plain SchedulerProvider on each call.
 */
package app.plugins;

public final class Plugins {
    private static final Plugins instance = new Plugins();
    private volatile SchedulerProvider schedulerProvider;

    public static Plugins getInstance() {
        return instance;
    }

    public SchedulerProvider getSchedulerProvider() {
        SchedulerProvider provider = schedulerProvider;
        return provider != null ? provider : new SchedulerProvider();
    }

    public void registerSchedulerProvider(SchedulerProvider provider) {
        schedulerProvider = provider;
    }
}
