package listener;

/** The full-screen ad flow is over; the caller continues. */
public interface AdClosedListener {
    void onFullAdClosed();
}
