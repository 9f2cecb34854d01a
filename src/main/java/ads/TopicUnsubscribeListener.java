/*
 * Logs whether leaving a topic worked, adding the task's exception on failure; it changes no
 * stored state, so a failed unsubscribe is only visible in the log.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs the outcome of dropping the old app-version topic. */
public class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    private final String topic;

    public TopicUnsubscribeListener(String topic) {
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("Unsubscribed from " + topic + " topic " + (task.isSuccessful() ? "" : "failed " + task.getException()));
    }
}
