/*
 * Process-wide singleton that runs Runnables on a fixed pool sized to the CPU count. They run
 * either in parallel or strictly one after another through a SerialExecutor layered on that same
 * pool. AsyncTasks go to a separate cached pool.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private ExecutorService executorService;
    private final SerialExecutor serialExecutor;


    public void executeTask(Runnable runnable, boolean isSerial) {
        if (isSerial) {
            // Serial tasks still run on threads from the shared pool, so they compete with
            // parallel tasks for threads.
            serialExecutor.execute(runnable);

        } else {
            executorService.execute(runnable);
        }

    }

    public void executeTask(Runnable runnable) {
        executeTask(runnable, false);

    }

    private ThreadPoolManager() {
        // For example, 8 cores gives 8 threads, and further tasks wait in the pool's queue.
        executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        serialExecutor = new SerialExecutor(executorService);
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }
    @SuppressLint("NewApi")
    public void execAsync(AsyncTask<?, ?, ?> asyncTask) {
// 单独为AsyncTask开启一个线程池去执行
        Executor executor = Executors.newCachedThreadPool();
// 这里线程池使用的是缓存线程池，如果执行速度快，则不会创建多余的线程。
        asyncTask.executeOnExecutor(executor);

    }


    /**
     * Tasks are submitted in list order; with isSerial they also run in that order, otherwise they
     * may overlap.
     */
    public void executeTasks(ArrayList<Runnable> tasks, boolean isSerial) {
        for (Runnable task : tasks) {
            executeTask(task, isSerial);
        }

    }
}
