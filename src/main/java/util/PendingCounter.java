package util;

/**
 * Counts pending requests; completionTask runs when the last one is done.
 */
public final class PendingCounter {
    public int pendingCount;
    public Runnable completionTask;

    public void increment() {
        pendingCount++;
    }

    public void decrement() {
        pendingCount--;
        if (pendingCount <= 0 && completionTask != null) {
            completionTask.run();
        }
    }
}
