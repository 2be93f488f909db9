/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Each task is
 * wrapped so that when it ends, normally or by exception, the next queued task is handed on.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    final Queue tasks = new ArrayDeque();
    final Executor delegate;
    Runnable activeTask;

    SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // The chain is started only when nothing is running; otherwise the running task's finally
        // block picks up this one.
        if (activeTask == null) {
            scheduleNext();
        }
    }

    protected synchronized void scheduleNext() {
        // activeTask becomes null once the queue is empty, so the next execute restarts the chain.
        if ((activeTask = (Runnable) tasks.poll()) != null) {
            delegate.execute(activeTask);
        }
    }
}
