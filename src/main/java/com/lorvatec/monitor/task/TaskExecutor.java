package com.lorvatec.monitor.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器: one worker thread, so database work runs in the order it was queued.
 */
public final class TaskExecutor {

    public static final class Holder {
        public static final ExecutorService executor = Executors.newSingleThreadExecutor();

        private Holder() {
        }
    }

    public static final ExecutorService executor = Holder.executor;

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        Holder.executor.execute(task);
    }

    public static void runAsync(Runnable task) {
        Holder.executor.execute(task);
    }
}
