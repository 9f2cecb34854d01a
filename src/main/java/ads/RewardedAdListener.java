/*
 * Logs the reward amount from an AdMob rewarded ad and passes the earned-reward event on to an
 * optional RewardListener. With a null listener only the log line is written.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import callbacks.RewardListener;

public final class RewardedAdListener implements OnUserEarnedRewardListener {
    public final RewardListener rewardListener;

    public RewardedAdListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("AdMobRewardedAds", "The user earned the reward. " + rewardItem.getAmount());
        if (rewardListener != null) {
            // Only the event is passed on; the amount and type in RewardItem are not.
            rewardListener.onUserEarnedReward();
        }
    }
}
