package callbacks;

/** Told once when the user earns the reward of a rewarded ad. */
public interface RewardListener {
    void onUserEarnedReward();
}
