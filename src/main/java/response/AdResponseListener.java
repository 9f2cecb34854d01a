package response;

/** Reply of an in-house ad request: the raw response, or an error code and message. */
public interface AdResponseListener {
    void onResponse(int code, Object response);

    void onFailure(int code, String message);
}
