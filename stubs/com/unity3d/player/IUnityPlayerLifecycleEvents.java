/* Stand-in for the Unity player's IUnityPlayerLifecycleEvents: the host's answer to the game unloading or quitting. */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
