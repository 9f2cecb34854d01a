package callbacks;

/** Marks the activity that hosts the Unity game; the game-facing calls are declared by UnityPlayerActivity. */
public interface UnityCallbacks {
}
