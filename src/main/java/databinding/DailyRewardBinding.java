/*
 * Binds the daily reward screen: the private constructor casts the root to LinearLayout and looks
 * up each of its twenty-one child views with SplashPageBinding.required, so a layout missing any
 * id fails at bind time rather than later. The daily row and each of the four reward rows come as
 * a pair of layouts, one to collect and one collected, alongside their text views; the reward rows
 * also have an outer RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.game.freerun.R;


/** Binding of daily_reward_activity_layout (DailyRewardActivity): the daily claim row and the four ad rows. */
public final class DailyRewardBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind; a root of another type throws ClassCastException before
     * any lookup runs.
     */
    private final LinearLayout rootView;
    /**
     * The daily row's two states are two separate layouts, to collect and collected; the binding
     * holds both and changes neither.
     */
    public final LinearLayout dailyCollectLayout;
    public final LinearLayout dailyCollectedLayout;
    /**
     * Rows 1 to 4 follow the same pair pattern, with ids reward1 to reward4.
     */
    public final LinearLayout reward1CollectLayout;
    public final LinearLayout reward2CollectLayout;
    public final LinearLayout reward3CollectLayout;
    public final LinearLayout reward4CollectLayout;
    public final LinearLayout reward1CollectedLayout;
    public final LinearLayout reward2CollectedLayout;
    public final LinearLayout reward3CollectedLayout;
    public final LinearLayout reward4CollectedLayout;
    /**
     * Text views for the daily coin amount, the four rewards and the two time-left labels.
     */
    public final TextView tvDailyCoin;
    public final TextView tvReward1;
    public final TextView tvReward2;
    public final TextView tvReward3;
    public final TextView tvReward4;
    public final TextView tvDailyTimeLeft;
    public final TextView tvWatchAdTimeLeft;
    /**
     * Outer layouts of the four reward rows.
     */
    public final RelativeLayout rlReward1;
    public final RelativeLayout rlReward2;
    public final RelativeLayout rlReward3;
    public final RelativeLayout rlReward4;

    /**
     * Lookups run in field order, so the first missing id is the one named in the
     * NullPointerException.
     */
    private DailyRewardBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.dailyCollectLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.daily_collect_layout);
        this.dailyCollectedLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.daily_collected_layout);
        this.reward1CollectLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward1_collect_layout);
        this.reward2CollectLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward2_collect_layout);
        this.reward3CollectLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward3_collect_layout);
        this.reward4CollectLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward4_collect_layout);
        this.reward1CollectedLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward1_collected_layout);
        this.reward2CollectedLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward2_collected_layout);
        this.reward3CollectedLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward3_collected_layout);
        this.reward4CollectedLayout = (LinearLayout) SplashPageBinding.required(rootView, R.id.reward4_collected_layout);
        this.tvDailyCoin = (TextView) SplashPageBinding.required(rootView, R.id.tv_daily_coin);
        this.tvReward1 = (TextView) SplashPageBinding.required(rootView, R.id.tv_reward1);
        this.tvReward2 = (TextView) SplashPageBinding.required(rootView, R.id.tv_reward2);
        this.tvReward3 = (TextView) SplashPageBinding.required(rootView, R.id.tv_reward3);
        this.tvReward4 = (TextView) SplashPageBinding.required(rootView, R.id.tv_reward4);
        this.tvDailyTimeLeft = (TextView) SplashPageBinding.required(rootView, R.id.tv_daily_time_left);
        this.tvWatchAdTimeLeft = (TextView) SplashPageBinding.required(rootView, R.id.tv_watch_ad_time_left);
        this.rlReward1 = (RelativeLayout) SplashPageBinding.required(rootView, R.id.rl_reward1);
        this.rlReward2 = (RelativeLayout) SplashPageBinding.required(rootView, R.id.rl_reward2);
        this.rlReward3 = (RelativeLayout) SplashPageBinding.required(rootView, R.id.rl_reward3);
        this.rlReward4 = (RelativeLayout) SplashPageBinding.required(rootView, R.id.rl_reward4);
    }

    /**
     * The only entry point; the view must already be inflated from the layout, since nothing is
     * inflated here.
     */
    public static DailyRewardBinding bind(View rootView) {
        return new DailyRewardBinding(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
