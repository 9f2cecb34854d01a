package app.scarad;

/**
 * Told when the ad of one load is ready.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
