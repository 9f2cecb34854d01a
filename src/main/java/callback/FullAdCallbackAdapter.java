package callback;

import ads.provider.AdProvider;
import callbacks.RewardListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listener.FullAdCallback;

/**
 * Adapts a Kotlin (Boolean) -> Unit to a rewarded ad's callbacks. The function hears false when no ad could be
 * shown or the ad closed without a reward; an earned reward is reported through the close listener.
 */
public final class FullAdCallbackAdapter implements FullAdCallback, RewardListener {
    public final Function1<Boolean, Unit> callback;
    public boolean rewardEarned;

    public FullAdCallbackAdapter(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward() {
        rewardEarned = true;
    }

    @Override
    public void onFullAdLoaded() {
    }

    @Override
    public void onAdFailed(AdProvider provider, String message) {
        callback.invoke(false);
    }

    @Override
    public void onFullAdClosed() {
        if (!rewardEarned) {
            callback.invoke(false);
        }
    }
}
