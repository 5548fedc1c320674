/*
 * Repeats Thread.run(), which runs any Runnable given to the thread, then doSomeThing(), checking
 * the flag that cancel() sets before each pass.
 */
package com.fenlenor.yueju.util;

public class CancelAbleThread2 extends Thread {
    private boolean isCanceled = false;

    public void cancel() {
        isCanceled = true;
    }

    @Override
    public void run() {
        while (!isCanceled) {
            super.run();
            doSomeThing();
        }
    }

    public void doSomeThing() {

    }
}
