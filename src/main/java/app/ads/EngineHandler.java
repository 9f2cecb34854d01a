package app.ads;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import ads.TopicSubscribeListener;
import engine.app.fcm.GCMPreferences;

/** Push registration and topic bookkeeping for one launch: the topics built and those subscribed. */
public class EngineHandler {
    public final Context context;
    public final GCMPreferences settings;
    public String topicVersion;
    public ArrayList<String> topics = new ArrayList<>();
    public ArrayList<String> subscribedTopics = new ArrayList<>();

    public EngineHandler(Context context) {
        this.context = context;
        this.settings = new GCMPreferences(context);
    }

    /** Subscribes each topic again; each success is recorded by TopicSubscribeListener. */
    public void subscribeTopics(ArrayList<String> topics) {
        for (String topic : topics) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new TopicSubscribeListener(this, topic));
        }
    }
}
