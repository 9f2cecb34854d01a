package listener;

/** Told once when a launch-cache load has completed. */
public interface CompletionCallback {
    void onComplete();
}
