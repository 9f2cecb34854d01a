package callbacks;

/** Navigation ad preload: loaded, and later dismissed. */
public interface CompletionCallback {
    void onAdLoaded();

    void onAdDismissed();
}
