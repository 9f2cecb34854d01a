/* Stand-in for the Unity player's PermissionRequest: a permission request from the game (passed through only). */
package com.unity3d.player;

public class PermissionRequest {
}
