/*
 * Tests how ServiceHub.resolvePrimary picks the primary scheduler: the default pool, one swapped
 * in by SchedulerHooks, or one from a registered SchedulerProvider. After each test, forgetHub
 * clears both plug-ins and empties ServiceHub's private instance field by reflection, shutting
 * down the hub it held.
 */
package app.services;

import static org.junit.Assert.*;

import app.Scheduler;
import app.plugins.Plugins;
import app.plugins.SchedulerHooks;
import app.plugins.SchedulerProvider;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

public class ServiceHubTest {
    /**
     * Runs each task on the calling thread; the tests only compare it by identity.
     */
    private final Scheduler direct = Runnable::run;

    /** ServiceHub keeps its first hub for the JVM's life: each test starts without one. */
    @After
    @SuppressWarnings("unchecked")
    public void forgetHub() throws Exception {
        SchedulerHooks.setPrimarySchedulerHandler(null);
        Plugins.getInstance().registerSchedulerProvider(null);
        // Needs ServiceHub to keep its hub in a static AtomicReference named instance; renaming or
        // retyping that field breaks every test here.
        Field field = ServiceHub.class.getDeclaredField("instance");
        field.setAccessible(true);
        ServiceHub hub = ((AtomicReference<ServiceHub>) field.get(null)).getAndSet(null);
        if (hub != null) {
            hub.shutdownAll();
        }
    }

    @Test
    public void primarySchedulerRunsTasksUntilShutdown() throws Exception {
        Scheduler primary = ServiceHub.resolvePrimary();
        assertSame(primary, ServiceHub.resolvePrimary());
        CompletableFuture<String> thread = new CompletableFuture<>();
        primary.execute(() -> thread.complete(Thread.currentThread().getName()));
        // A name starting with primary shows that the default ExecutorScheduler made the thread.
        assertTrue(thread.get(5, TimeUnit.SECONDS).startsWith("primary"));

        // Shuts the hub down now, so the scheduler kept here must reject new tasks; the later
        // @After run then finds no hub.
        forgetHub();
        assertThrows(RejectedExecutionException.class, () -> primary.execute(() -> { }));
    }

    @Test
    public void hookReplacesWhatResolvePrimaryGives() {
        SchedulerHooks.setPrimarySchedulerHandler(scheduler -> direct);
        assertSame(direct, ServiceHub.resolvePrimary());
    }

    @Test
    public void registeredProviderSchedulerIsUsed() {
        Plugins.getInstance().registerSchedulerProvider(new SchedulerProvider() {
            @Override
            public Scheduler getPrimaryScheduler() {
                return direct;
            }
        });
        assertSame(direct, ServiceHub.resolvePrimary());
    }
}
