package listener;

/** Hook fired when the launch delay has elapsed. */
public interface DelayCallback {
    void onLaunchDelay();
}
