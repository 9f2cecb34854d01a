/* Stand-in for the Unity player's UnityPlayerForActivityOrService (the Unity engine is not here): the player an
   activity hosts. Its frame is a plain FrameLayout; each call from the host is recorded (events()) and logged. Once
   first resumed it plays the game's start as the game's scripts do: it calls the host's UnitySplashOver() and then
   Resources_Loaded() by name, posted on the main looper. Every other game call is made on the host itself. */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnityPlayerForActivityOrService {
    public enum MemoryUsage {
        Medium,
        High,
        Critical
    }

    private final Context context;
    private final FrameLayout frameLayout;
    private final List<String> events = new ArrayList<>();
    private boolean started = false;
    private boolean destroyed = false;

    public UnityPlayerForActivityOrService(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        this.context = context;
        this.frameLayout = new FrameLayout(context);
        this.frameLayout.setFocusable(true);
        this.frameLayout.setFocusableInTouchMode(true);
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /** What the host told the player so far, oldest first (e.g. "resume", "windowFocusChanged true"). */
    public List<String> events() {
        return new ArrayList<>(events);
    }

    private void record(String event) {
        events.add(event);
        Log.d("UnityPlayer", event);
    }

    public boolean injectEvent(KeyEvent event) {
        record("injectEvent " + event.getKeyCode());
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        record("configurationChanged " + configuration.orientation);
    }

    public void onTrimMemory(MemoryUsage memoryUsage) {
        record("onTrimMemory " + memoryUsage);
    }

    public void newIntent(Intent intent) {
        record("newIntent");
    }

    public void windowFocusChanged(boolean hasFocus) {
        record("windowFocusChanged " + hasFocus);
    }

    public void addPermissionRequest(PermissionRequest request) {
        record("addPermissionRequest");
    }

    public void permissionResponse(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        record("permissionResponse " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
        if (!started) {
            started = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!destroyed) {
                    callHost("UnitySplashOver");
                    callHost("Resources_Loaded");
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
        record("destroy");
    }

    /** Calls the host's public no-argument method of this name, as the game's scripts do. */
    private void callHost(String method) {
        try {
            context.getClass().getMethod(method).invoke(context);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            Log.d("UnityPlayer", "host has no " + method + "()");
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
