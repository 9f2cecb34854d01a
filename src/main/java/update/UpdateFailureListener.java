package update;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import callbacks.AdsCallbacks;

/**
 * The update check failed; the game screen goes on as with no update.
 */
public final class UpdateFailureListener implements OnFailureListener {
    public final AdsCallbacks callbacks;

    public UpdateFailureListener(AdsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("UpdateFailureListener", "update check failed " + e);
        callbacks.onUpdateNotAvailable();
    }
}
