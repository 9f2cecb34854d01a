/* Stand-in for the Unity player's UnityPlayer (the Unity engine is not here): the app-to-game message call. Each
   message is recorded (readable back through messages()) and logged. */
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    private static final List<String[]> MESSAGES = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        synchronized (MESSAGES) {
            MESSAGES.add(new String[]{gameObject, method, arg});
        }
        Log.d("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }

    /** The messages sent so far, oldest first, each as {object, method, argument}. */
    public static List<String[]> messages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    public static void clearMessages() {
        synchronized (MESSAGES) {
            MESSAGES.clear();
        }
    }
}
