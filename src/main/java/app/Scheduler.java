package app;

import java.util.concurrent.Executor;

/**
 * The type handed to callers of ServiceHub; tasks given to execute run on its threads.
 */
public interface Scheduler extends Executor {
}
