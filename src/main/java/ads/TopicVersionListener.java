/*
 * Stores a subscribed version topic in three places: the handler's in-memory set, the persisted
 * subscribed-topic list, and the persisted topic app version.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.EngineHandler;

/** Records the new app-version topic once subscribed. */
public class TopicVersionListener implements OnCompleteListener<Void> {
    private final EngineHandler engineHandler;
    private final String topic;

    public TopicVersionListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed subscription is only logged; none of the three records is written, so the
        // previous topic app version stays in the settings.
        if (!task.isSuccessful()) {
            System.out.println("Subscribed to version topic " + topic + " failed " + task.getException());
            return;
        }
        engineHandler.subscribedTopics.add(topic);
        engineHandler.settings.addSubscribedTopic(topic);
        engineHandler.settings.setTopicAppVersion(topic);
    }
}
