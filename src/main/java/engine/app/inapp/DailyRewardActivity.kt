/*
 * Shows a screen with one daily coin reward and a chain of four rewarded ads, each paying coins
 * read from a server string. The state lives in GCMPreferences: claim timestamps, flags and the
 * count of ads watched. onCreate reads that state to decide which items can be collected, and two
 * main-thread Handler tasks refresh the countdowns once a minute. formatRemainingTime formats a
 * countdown and, once the 24-hour or 3-hour window has passed, flips the stored flag that unlocks
 * the reward again. A tap pays through addCoins, directly for the daily reward or from the
 * rewarded-ad callback, and then closes the screen.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.ads.AdManager
import com.game.freerun.R
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import banner.BannerListener
import ads.AdUtils
import analytics.Analytics
import app.ui.AdClosedHandler
import databinding.DailyRewardBinding
import callback.FullAdCallbackAdapter

/**
 * Serves as the click listener for every tappable item, and onClick dispatches on the view id.
 */
class DailyRewardActivity : Activity(), View.OnClickListener{
    private lateinit var binding : DailyRewardBinding
    private lateinit var ivBack: ImageView
    private lateinit var tvBack: TextView
    private lateinit var prefs: GCMPreferences
    private lateinit var coinsText: TextView
    /**
     * Holds the split reward string. It stays an empty list when the server value has no "#", so
     * every amount lookup then yields null.
     */
    private var rewardAmounts: ArrayList<String>? = null
    /**
     * Both handlers are created only when a countdown is shown; otherwise they stay null and the
     * safe calls in onDestroy are skipped.
     */
    private var claimHandler: Handler? = null
    private var watchAdHandler: Handler? = null
    /**
     * Number of ads watched in the current window, as stored by showRewardAd. onClick unlocks ad n
     * only when this equals n - 1, so the ads must be watched in order.
     */
    private var watchedAdCount = 0

    companion object{
        const val NO_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflate = layoutInflater.inflate(R.layout.daily_reward_activity_layout,null, false)
        binding = DailyRewardBinding.bind(inflate)
        setContentView(binding.root)


        coinsText = findViewById<TextView>(R.id.tv_coin)
        prefs = GCMPreferences(this)
        ivBack = findViewById(R.id.iv_back)
        tvBack = findViewById(R.id.tv_back)
        coinsText.text = prefs.getUserCoins().toString()

        ivBack.setOnClickListener(this)
        tvBack.setOnClickListener(this)
        binding.dailyCollectLayout.setOnClickListener(this)
        binding.reward1CollectLayout.setOnClickListener(this)
        binding.reward2CollectLayout.setOnClickListener(this)
        binding.reward3CollectLayout.setOnClickListener(this)
        binding.reward4CollectLayout.setOnClickListener(this)

        rewardAmounts = ArrayList()
        val dailyRewards = Slave.ETC_5
        // Without a "#" the whole string is ignored, so a single value such as "50" leaves all
        // five labels without an amount.
        if (!dailyRewards.isNullOrEmpty() && dailyRewards.contains("#")) {
            // Index 0 is the daily reward and indices 1 to 4 are the four ad rewards, as five
            // "#"-separated integers; a missing entry shows "null" and pays nothing. For example,
            // "50#10#20#30#40" gives 50 daily coins, then 10, 20, 30 and 40 for the ads in order.
            rewardAmounts = dailyRewards.split("#") as ArrayList<String>
        }
        binding.tvDailyCoin.text = getString(R.string.coins, rewardAmounts?.getOrNull(0))
        binding.tvReward1.text = getString(R.string.coins, rewardAmounts?.getOrNull(1))
        binding.tvReward2.text = getString(R.string.coins, rewardAmounts?.getOrNull(2))
        binding.tvReward3.text = getString(R.string.coins, rewardAmounts?.getOrNull(3))
        binding.tvReward4.text = getString(R.string.coins, rewardAmounts?.getOrNull(4))

        // When no claim time is stored, the daily item keeps the layout's default visibility.
        val claimedTime = prefs.getDailyRewardClaimedTime()

        if (claimedTime != null) {
            // This runs before the flag is read because formatRemainingTime clears the claimed
            // flag once 24 hours have passed, so the check below sees the updated value.
            val timeLeft = formatRemainingTime(claimedTime,true)
            val claimed = prefs.isDailyRewardClaimed()
            if (claimed == true) {
                binding.dailyCollectLayout.visibility = View.GONE
                binding.dailyCollectedLayout.visibility = View.VISIBLE
                binding.tvDailyTimeLeft.text = getString(R.string.collect_in,timeLeft)
                claimHandler = Handler(Looper.getMainLooper())
                // The first refresh comes one minute later, and the task then reposts itself.
                claimHandler?.postDelayed(claimTimerTask, 60000)
            } else{
                binding.dailyCollectLayout.visibility = View.VISIBLE
                binding.dailyCollectedLayout.visibility = View.GONE
            }
        }

        val watchAddTime = prefs.getWatchAddTime()
        if (watchAddTime != null) {
            // As with the daily item, this call sets the renewed flag after 3 hours, and the next
            // line reads it.
            val timeLeft = formatRemainingTime(watchAddTime,false)
            val renewed = prefs.isWatchAdRewardRenewed()
            // A missing count is treated as zero ads watched.
            watchedAdCount = prefs.getWatchedRewardedAdd() ?: 0
            if (renewed == true) {
                resetRewardItems()
                binding.tvWatchAdTimeLeft.visibility = View.GONE
            } else {
                binding.tvWatchAdTimeLeft.visibility = View.VISIBLE
                binding.tvWatchAdTimeLeft.text = getString(R.string.resets_in,timeLeft)
                watchAdHandler = Handler(Looper.getMainLooper())
                watchAdHandler?.postDelayed(watchAdTimerTask, 60000)
                // Mark the ads already watched and highlight the next one
                when(watchedAdCount){
                    // One ad watched: item 1 shows as collected, and item 2 gets the highlight
                    // background and full opacity while the others are dimmed to half.
                    1 -> {
                        binding.rlReward2.background = ResourcesCompat.getDrawable(resources,R.drawable.daily_reward_item_bg,null)
                        binding.reward1CollectLayout.visibility = View.GONE
                        binding.reward2CollectLayout.visibility = View.VISIBLE
                        binding.reward1CollectedLayout.visibility = View.VISIBLE
                        binding.reward2CollectedLayout.visibility = View.GONE
                        binding.rlReward1.alpha = 0.5f
                        binding.rlReward2.alpha = 1.0f
                        binding.rlReward3.alpha = 0.5f
                        binding.rlReward4.alpha = 0.5f
                    }
                    2 -> {
                        binding.rlReward3.background = ResourcesCompat.getDrawable(resources,R.drawable.daily_reward_item_bg,null)
                        binding.reward1CollectLayout.visibility = View.GONE
                        binding.reward2CollectLayout.visibility = View.GONE
                        binding.reward3CollectLayout.visibility = View.VISIBLE
                        binding.reward1CollectedLayout.visibility = View.VISIBLE
                        binding.reward2CollectedLayout.visibility = View.VISIBLE
                        binding.reward3CollectedLayout.visibility = View.GONE
                        binding.rlReward1.alpha = 0.5f
                        binding.rlReward2.alpha = 0.5f
                        binding.rlReward3.alpha = 1.0f
                        binding.rlReward4.alpha = 0.5f
                    }
                    3 -> {
                        binding.rlReward4.background = ResourcesCompat.getDrawable(resources,R.drawable.daily_reward_item_bg,null)
                        binding.reward1CollectLayout.visibility = View.GONE
                        binding.reward2CollectLayout.visibility = View.GONE
                        binding.reward3CollectLayout.visibility = View.GONE
                        binding.reward4CollectLayout.visibility = View.VISIBLE
                        binding.reward1CollectedLayout.visibility = View.VISIBLE
                        binding.reward2CollectedLayout.visibility = View.VISIBLE
                        binding.reward3CollectedLayout.visibility = View.VISIBLE
                        binding.reward4CollectedLayout.visibility = View.GONE
                        binding.rlReward1.alpha = 0.5f
                        binding.rlReward2.alpha = 0.5f
                        binding.rlReward3.alpha = 0.5f
                        binding.rlReward4.alpha = 1.0f
                    }
                    // All four are watched, so nothing stays collectable until the 3-hour window
                    // renews.
                    4 -> {
                        binding.reward1CollectLayout.visibility = View.GONE
                        binding.reward2CollectLayout.visibility = View.GONE
                        binding.reward3CollectLayout.visibility = View.GONE
                        binding.reward4CollectLayout.visibility = View.GONE
                        binding.reward1CollectedLayout.visibility = View.VISIBLE
                        binding.reward2CollectedLayout.visibility = View.VISIBLE
                        binding.reward3CollectedLayout.visibility = View.VISIBLE
                        binding.reward4CollectedLayout.visibility = View.VISIBLE
                        binding.rlReward1.alpha = 0.5f
                        binding.rlReward2.alpha = 0.5f
                        binding.rlReward3.alpha = 0.5f
                        binding.rlReward4.alpha = 0.5f
                    }
                    else -> resetRewardItems()
                }

            }
        }


        // The listener methods are empty, and the returned container is added to adsBanner right
        // away.
        val adContainer = AdManager.getInstance().getBannerAd(this,"INAPP_PAGE", object :
            BannerListener {
            override fun loadandshowBannerAds() {
            }

            override fun onBannerFailToLoad() {

            }
        })

        findViewById<LinearLayout>(R.id.adsBanner).addView(adContainer)
    }

    override fun onDestroy() {
        // The timers repost themselves, so they stop with the screen.
        claimHandler?.removeCallbacks(claimTimerTask)
        watchAdHandler?.removeCallbacks(watchAdTimerTask)
        super.onDestroy()
    }

    /**
     * Runs every 60 seconds on the main looper. If the claim time is missing, the early return
     * skips postDelayed and the timer stops for good.
     */
    private val claimTimerTask = object : Runnable {
        override fun run() {
            val claimedTime = prefs.getDailyRewardClaimedTime() ?: return
            val timeLeft = formatRemainingTime(claimedTime,true)
            val claimed = prefs.isDailyRewardClaimed()
            // The handler uses the main looper, so this block runs at once on the same thread.
            runOnUiThread {
                if (claimed == true) {
                    binding.tvDailyTimeLeft.text = getString(R.string.collect_in, timeLeft)
                } else {
                    binding.dailyCollectLayout.visibility = View.VISIBLE
                    binding.dailyCollectedLayout.visibility = View.GONE
                }
            }
            claimHandler?.postDelayed(this, 60000)
        }
    }

    /**
     * Same minute-by-minute loop for the 3-hour ad window. A missing start time ends it without
     * reposting.
     */
    private val watchAdTimerTask = object : Runnable {
        override fun run() {
            val watchAddTime = prefs.getWatchAddTime() ?: return
            val timeLeft = formatRemainingTime(watchAddTime,false)
            val renewed = prefs.isWatchAdRewardRenewed()
            runOnUiThread {
                if (renewed == true) {
                    // Once the window has renewed, every later tick calls resetRewardItems again
                    // and returns the chain to its first ad.
                    resetRewardItems()
                    binding.tvWatchAdTimeLeft.visibility = View.GONE
                } else {
                    binding.tvWatchAdTimeLeft.text = getString(R.string.resets_in, timeLeft)
                }
            }
            watchAdHandler?.postDelayed(this, 60000)
        }
    }

    /**
     * The window is 24 hours for the daily claim and 3 hours for the ads. For example, a daily
     * claim made 22h 29m 30s ago leaves 5,370,000 ms, and the integer divisions give "1h 29m",
     * with seconds dropped. A start time later than the current clock gives more than the full
     * window.
     */
    fun formatRemainingTime(time: Long, isClaim: Boolean) : String {
        val timeDuration = if (isClaim) 24 else 3
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - time
        // 24 × 3,600,000 = 86,400,000, which still fits in an Int before it is widened for the
        // Long comparison.
        val hours = timeDuration * 60 * 60 * 1000
        // At or past the window, this writes the flag as a side effect, so any caller that formats
        // the time can also unlock a reward.
        return if (elapsedTime >= hours) {
            if (isClaim){
                prefs.setDailyRewardClaimed(false)
            } else {
                prefs.setWatchAdRewardRenewed(true)
            }
            "0h"
        } else {
            val remainingTime = hours - elapsedTime
            val hoursLeft = remainingTime / (60 * 60 * 1000)
            val minutesLeft = (remainingTime / (60 * 1000)) % 60
            val timeLeft = "${hoursLeft}h ${minutesLeft}m"
            println("Time left: $timeLeft")
            timeLeft
        }
    }

    /**
     * Adds the amount to two stored totals: the purchased count and the balance. If the purchased
     * total reads null, the ?: return exits before either total is written. A null balance skips
     * only the second write.
     */
    private fun addCoins(amount: Int) {
        prefs.setCoinsPurchased(prefs.getcoinsPurchased()?.plus(amount) ?: return)
        val coins = prefs.getUserCoins()
        if (coins != null) {
            prefs.setUserCoins(coins.plus(amount))
        }
    }

    private fun showNoInternetToast() {
        Toast.makeText(this, getString(R.string.check_internet_connections), Toast.LENGTH_SHORT).show()
    }

    /**
     * The same lambda is given to both wrappers below. A true argument records progress and pays
     * the reward, and false shows the no-ads prompt.
     */
    private fun showRewardAd(index: Int) {
        val listener: (Boolean) -> Unit = listener@{ isAdDisplayed ->
            if (isAdDisplayed) {
                if (index == 1) {
                    // Only the first ad stamps the time, so the 3-hour reset counts from the start
                    // of the chain and not from the latest ad.
                    prefs.setWatchAddTime(System.currentTimeMillis())
                }
                // Stores the index as the watched count, so the next onCreate highlights the
                // following item. Setting renewed to false brings back the countdown.
                prefs.setWatchedRewardedAdd(index)
                prefs.setWatchAdRewardRenewed(false)
                // If the amount is missing, the progress above is already saved, but no coins are
                // paid and the screen stays open. A non-numeric entry makes Integer.parseInt
                // throw.
                val rewardAmount = rewardAmounts?.getOrNull(index)?.let { Integer.parseInt(it) } ?: return@listener
                addCoins(rewardAmount)
                Toast.makeText(this, getString(R.string.you_have_earned,rewardAmounts?.getOrNull(index)?.let { Integer.parseInt(it) }),Toast.LENGTH_SHORT).show()
                // Closing the screen means the next visit rebuilds all item states from
                // preferences.
                finish()
            } else {
                // Built when no ad was shown. Its only button just dismisses it, and it cannot be
                // cancelled by back or an outside tap.
                val dialog = Dialog(this, R.style.BaseTheme)
                if (dialog.window != null) {
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.no_ads_available_prompt_layout)
                dialog.findViewById<LinearLayout>(R.id.store).setOnClickListener {
                    dialog.dismiss()
                }
                // The dialog is not shown on an activity that is finishing or already destroyed.
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            }
        }

        // "Daily_Reward_Page" is the placement key passed to AdManager for this screen.
        AdManager.getInstance()
            .showRewardedVideo(this,
                "Daily_Reward_Page",
                FullAdCallbackAdapter(listener),
                AdClosedHandler(listener, 1)
            )

    }

    /**
     * Only the first ad is made collectable here, and the count starts again from it. Ads 2 to 4
     * are dimmed until the sequence reaches them.
     */
    private fun resetRewardItems() {
        watchedAdCount = 0
        binding.rlReward1.background = ResourcesCompat.getDrawable(resources,R.drawable.daily_reward_item_bg,null)
        binding.reward1CollectLayout.visibility = View.VISIBLE
        // The alpha here is set on the collect layouts, while the count branches in onCreate set
        // it on the rlReward rows.
        binding.reward2CollectLayout.alpha = 0.5f
        binding.reward3CollectLayout.alpha = 0.5f
        binding.reward4CollectLayout.alpha = 0.5f

        // Only item 1's collected marker is hidden here. The markers for items 2 to 4 keep
        // whatever visibility they already had.
        binding.reward1CollectedLayout.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both back controls simply close the screen without writing anything.
            R.id.iv_back, R.id.tv_back -> {
                finish()
            }
            R.id.daily_collect_layout -> {
                Analytics.logEvent(this,"FIREBASE_INAPP_ITEM_DAILY_REWARD")
                // The flag and timestamp are written before any payment, so the 24-hour countdown
                // starts even when the amount is missing.
                prefs.setDailyRewardClaimed(true)
                val currentTime = System.currentTimeMillis()
                prefs.setDailyRewardClaimedTime(currentTime)
                Log.d("DailyRewardActivity","onClick A13 : >>${rewardAmounts?.getOrNull(0)?.let { Integer.parseInt(it) }}")
                // The toast is shown before the amount check, so a missing amount still shows a
                // message but pays nothing and leaves the screen open.
                Toast.makeText(this, getString(R.string.you_have_earned,rewardAmounts?.getOrNull(0)?.let { Integer.parseInt(it) }),Toast.LENGTH_SHORT).show()
                val rewardAmount = rewardAmounts?.getOrNull(0)?.let { Integer.parseInt(it) } ?: return
                addCoins(rewardAmount)
                finish()
            }
            R.id.reward1_collect_layout -> {
                Analytics.logEvent(this,"FIREBASE_INAPP_ITEM_REWARDED_ADD1")
                // The first ad has no count check and can be started whenever the network is up,
                // including after a reset.
                if (!AdUtils.isNetworkConnected(this)){
                    showNoInternetToast()
                    return
                }
                showRewardAd(1)
            }
            R.id.reward2_collect_layout -> {
                Analytics.logEvent(this,"FIREBASE_INAPP_ITEM_REWARDED_ADD2")
                if (AdUtils.isNetworkConnected(this)){
                    // Taps out of sequence do nothing and show no message, but the analytics event
                    // above is still logged.
                    if (watchedAdCount == 1){
                        showRewardAd(2)
                    }
                } else {
                    showNoInternetToast()
                }
            }
            R.id.reward3_collect_layout -> {
                Analytics.logEvent(this,"FIREBASE_INAPP_ITEM_REWARDED_ADD3")
                if (AdUtils.isNetworkConnected(this)){
                    // The third ad opens only after exactly two have been watched.
                    if (watchedAdCount == 2){
                        showRewardAd(3)
                    }
                } else {
                    showNoInternetToast()
                }
            }
            R.id.reward4_collect_layout -> {
                Analytics.logEvent(this,"FIREBASE_INAPP_ITEM_REWARDED_ADD4")
                if (AdUtils.isNetworkConnected(this)){
                    // The fourth ad requires a count of three. After it, the count becomes 4 and
                    // no item accepts taps until the reset.
                    if (watchedAdCount == 3){
                        showRewardAd(4)
                    }
                } else {
                    showNoInternetToast()
                }
            }
        }
    }

}
