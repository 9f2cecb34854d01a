/* Stand-in for the Unity player's IUnityPermissionRequestSupport: the host takes the game's permission requests. */
package com.unity3d.player;

public interface IUnityPermissionRequestSupport {
    void requestPermissions(PermissionRequest request);
}
