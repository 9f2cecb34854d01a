package gcm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ads.GcmRegistrationCallback;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.Slave;

/**
 * Registers this install's push token with the engine server: the token comes from Firebase
 * Messaging, and the sender posts it (as a DataRequest) to Slave.ENGINE_URL + "gcm". The token is taken
 * when it is already there; without one canRegister() is false and nothing is sent.
 */
public class GcmRegistration {
    private final Context context;
    private final int tries;
    public final GcmRegistrationCallback callback;
    public final Sender sender = new Sender();
    public String token;

    /** tries: how many times the sender tries when the server can't be reached. */
    public GcmRegistration(Context context, GcmRegistrationCallback callback, int tries) {
        this.context = context;
        this.callback = callback;
        this.tries = tries;
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        if (tokenTask.isComplete() && tokenTask.isSuccessful()) {
            token = tokenTask.getResult();
        }
    }

    /** There is a token to register and a server to register it with. */
    public boolean canRegister() {
        return token != null && !token.isEmpty() && Slave.ENGINE_URL != null && !Slave.ENGINE_URL.isEmpty();
    }

    public class Sender {
        /** The id this sender registers: the stored one until a token is sent. */
        public String gcmId;

        /** Posts the request on a background thread; the reply goes to the callback on the main thread. */
        public void send(GcmRegistrationCallback callback, String token, DataRequest request) {
            gcmId = token;
            request.gcm_id = token;
            request.app_id = context.getPackageName();
            request.app_version = RestUtils.getVersion(context);
            request.country = RestUtils.getCountryCode(context);
            request.os_version = RestUtils.getOSVersion(context);
            request.device = RestUtils.getDeviceVersion(context);
            String body = new Gson().toJson(request);
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                IOException failure = null;
                for (int i = 0; i < Math.max(tries, 1); i++) {
                    try {
                        String reply = post(Slave.ENGINE_URL + "gcm", body);
                        main.post(() -> callback.onResponse(token, reply));
                        return;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                String message = String.valueOf(failure);
                main.post(() -> callback.onFailure(message));
            }, "GcmRegistration").start();
        }

        private String post(String address, String body) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = stream.read(buffer)) != -1; ) {
                            reply.write(buffer, 0, n);
                        }
                    }
                }
                return reply.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        }
    }
}
