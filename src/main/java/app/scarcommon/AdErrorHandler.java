package app.scarcommon;

/**
 * Receives the errors that AdErrorFactory describes.
 */
public interface AdErrorHandler {
    void handleError(String error);
}
