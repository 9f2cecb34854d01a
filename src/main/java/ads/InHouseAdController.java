package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.dronegame.ui.activities.MainActivity;
import com.game.freerun.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ads.provider.AdProvider;
import app.transform.RoundedCornersTransformation;
import callbacks.AdCallback;
import engine.app.server.v2.Slave;
import response.AdResponseListener;

/**
 * Loads one in-house (house-ad) banner from the engine server and renders it: an image, or HTML in a
 * web view. The campaign's click target is kept in the fields below for the click listener.
 */
public final class InHouseAdController {

    /** Campaign type of a deeplink campaign; with clickValue it routes a click to the campaign. */
    public String campType;
    public String clickValue;
    /** Link opened by a click on an image campaign. */
    public String clickLink;

    /** Asks the engine server for a campaign and renders it into a new slot layout. */
    public void getBannerRectangle(Activity activity, AdCallback callback) {
        LinearLayout layout = new LinearLayout(activity);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AdResponseListener listener = new InHouseBannerResponse(this, activity, layout, params, callback);
        String body = requestBody(activity);
        new Thread(() -> request(Slave.ENGINE_URL + "inhouse", body, listener)).start();
    }

    private static String requestBody(Context context) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_id", context.getPackageName());
        } catch (JSONException ignored) {
        }
        return body.toString();
    }

    /** POSTs the body and hands the reply, or the error, to the listener on the main thread. */
    private static void request(String url, String body, AdResponseListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                main.post(() -> listener.onFailure(code, "Inhouse server error " + code));
                return;
            }
            String reply;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                reply = bytes.toString("UTF-8");
            }
            connection.disconnect();
            main.post(() -> listener.onResponse(code, reply));
        } catch (IOException e) {
            main.post(() -> listener.onFailure(-1, "Inhouse request failed " + e.getMessage()));
        }
    }

    /**
     * Loads the campaign image into an ImageView in the slot; the callback hears the slot once the
     * image is in, or the failure.
     */
    public static void loadImage(InHouseAdController controller, Context context, LinearLayout layout, String src,
                                 ViewGroup.LayoutParams params, AdCallback callback) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new CampaignClickListener(controller, context));
        layout.addView(imageView);
        Picasso.get().load(src).transform(new RoundedCornersTransformation()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                callback.onAdLoaded(layout);
            }

            @Override
            public void onError(Exception e) {
                callback.onAdFailed(AdProvider.ADS_INHOUSE, "Inhouse image failed " + e.getMessage());
            }
        });
    }

    /** Shows the campaign's HTML in the WebView of the ad_inhouse_web layout. */
    public static void loadWebView(InHouseAdController controller, String campType, LinearLayout layout, String html,
                                   AdCallback callback) {
        WebView webView = layout.findViewById(R.id.inhouse_webview);
        webView.setWebViewClient(new LoadDataWebViewClient());
        webView.loadData(html, "text/html", null);
    }

    /** Opens the deeplink campaign's target: this app's main screen with the campaign's type and value. */
    public static void openCampaign(InHouseAdController controller, Context context, String campType, String clickValue) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from_inhouse", "true");
        intent.putExtra("click_type", campType);
        intent.putExtra("click_value", clickValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
