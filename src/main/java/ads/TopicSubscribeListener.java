package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.EngineHandler;
import engine.app.fcm.GCMPreferences;

/**
 * Records a topic subscription: the topic among the subscribed ones; the version topic as the topic
 * app version (the first subscription is then made); every topic subscribed sets register-all.
 */
public class TopicSubscribeListener implements OnCompleteListener<Void> {
    private final EngineHandler engineHandler;
    private final String topic;

    public TopicSubscribeListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            System.out.println("Subscribed to " + topic + " topic failed " + task.getException());
            return;
        }
        System.out.println("Subscribed to " + topic + " topic");
        GCMPreferences settings = engineHandler.settings;
        engineHandler.subscribedTopics.add(topic);
        settings.addSubscribedTopic(topic);
        if (topic.equals(engineHandler.topicVersion)) {
            settings.setTopicAppVersion(topic);
            settings.setAllSubscribeTopic(true);
        }
        if (settings.getSubscribedTopics().containsAll(engineHandler.topics)) {
            settings.setRegisterAllTopics(true);
        }
    }
}
