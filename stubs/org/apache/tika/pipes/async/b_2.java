// Stand-in for a task posted to another thread (kind 1): runs the runnable, then counts the latch
// down even if it threw.
package org.apache.tika.pipes.async;

import java.util.concurrent.CountDownLatch;

public final class b_2 implements Runnable {
    public final Runnable runnable;
    public final CountDownLatch latch;

    public b_2(Runnable runnable, CountDownLatch latch, int kind) {
        this.runnable = runnable;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            latch.countDown();
        }
    }
}
