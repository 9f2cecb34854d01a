/* Stand-in for the Unity player's IUnityPlayerSupport: the host hands out its player. */
package com.unity3d.player;

public interface IUnityPlayerSupport {
    UnityPlayerForActivityOrService getUnityPlayerConnection();
}
