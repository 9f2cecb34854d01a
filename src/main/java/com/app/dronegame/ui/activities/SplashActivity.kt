/*
 * Runs the launch screen. On creation it shows the start button on a first run or hides it
 * otherwise, loads a bottom banner, caches a launch ad and arms a ten-second timeout. Several
 * paths then lead to launchApp: the timeout, the banner loaded and failed callbacks, and the start
 * click. The launched flag lets only the first of them open the next screen and finish the splash.
 * First-run state lives in GCMPreferences as both a boolean and a string flag: onViewLoaded copies
 * the string into the boolean, and accepting the terms clears both.
 */
package com.app.dronegame.ui.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import analytics.Analytics
import ads.AdUtils
import ads.PrivacyPolicyClickListener
import ads.TermsClickListener
import app.ads.AdManager
import app.ads.LaunchCacheCallback
import banner.BannerListener
import base.BaseBindingActivity
import com.app.dronegame.engine.TransLaunchFullAdsActivity
import com.game.freerun.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import databinding.SplashPageBinding
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import launch.LaunchExtra
import listener.CompletionCallback
import update.UpdateChecker

class SplashActivity : BaseBindingActivity<SplashPageBinding>(ActivitySplashInflater),
    View.OnClickListener, BannerListener {
    /**
     * Created in onViewLoaded when still null; onBannerFailToLoad dereferences it with !!, so that
     * callback must come after onViewLoaded.
     */
    var preferences: GCMPreferences? = null
    private val dashboardRunnable = Runnable { openDashboardThroughBannerLoaded() }
    private var handler: Handler? = null
    /**
     * Only set and logged by onBannerFailToLoad; no decision in this class reads it.
     */
    private var isFullAdsLoaded = false
    /**
     * Set by the launch-ad completion callback; onBannerFailToLoad acts only once it is true.
     */
    private var isAdReady = false
    /**
     * Fires after ten seconds and launches a non-first run, whether or not the launch ad is ready.
     */
    private val timeoutRunnable = Runnable {
        // With preferences null the comparison is null == false, which is false, so nothing
        // launches.
        if (preferences?.isFirsttime == false) {
            launchApp()
        }
    }
    private var timeoutHandler: Handler? = null
    private var termsCheckBox : CheckBox ?= null

    override fun onViewLoaded() {
        // When other activities sit below it in the task, the splash closes without setting
        // anything up.
        if (!isTaskRoot) {
            finish()
            return
        } else {
            setAnalytics()
            launched = false
            termsCheckBox = findViewById(R.id.cbPrivacy)
            binding.btnStart.setOnClickListener(this)
            binding.tvPrivacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this))
            binding.tvTerms.setOnClickListener(TermsClickListener(this))
            if (preferences==null )
            {
                preferences= GCMPreferences(this)
            }

            // Copies the string flag into the boolean one; a null string compares false and leaves
            // the boolean unchanged.
            if(preferences?.getFirsttimeString().equals("true")) {
                preferences?.setFirstTime(true)
            }
            UpdateChecker(this, AppUpdateManagerFactory.create(this))

            // region start timeout
            if (preferences?.isFirsttime == true) {
                binding.btnStart.visibility = View.VISIBLE
            } else {
                binding.llStart.visibility = View.GONE
                binding.btnStart.visibility = View.GONE
                binding.adContainerBottomBanner.llAdContainer.visibility = View.VISIBLE
            }
            // Posted on every run; only a returning user's run launches from it.
            timeoutHandler = Handler(Looper.getMainLooper())
            // 1000 * 10 = 10 000 ms; if the runnable fires after another path has launched,
            // launchApp's launched guard keeps it from starting a second screen.
            timeoutHandler?.postDelayed(timeoutRunnable, 1000 * 10)

            // endregion

            AdUtils()
            // Passes this activity, which implements BannerListener, plus the first-run flag,
            // which is false when preferences is null.
            AdUtils.loadBanner(
                this,
                binding.adContainerBottomBanner.llAdContainer,
                preferences?.isFirsttime ?: false
            )
            // The launch full ad is cached meanwhile; once it has loaded it counts as ready.
            LaunchCacheCallback(AdManager.getInstance(), this, CompletionCallback { isAdReady = true }).onLaunchDelay()
        }
    }

    private fun setAnalytics() {
        Analytics.logEvent(this, "SPLASH")
    }

    fun openDashboardThroughBannerLoaded() {
        println("SplashActivity.openDashboardThroughBannerLoaded 002")
        launchApp()
        try {
            handler?.removeCallbacks(dashboardRunnable)
        } catch (ex: Exception) {
            println("exception splash 1 $ex")
        }
    }

    override fun onBannerFailToLoad() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner fail")
        isFullAdsLoaded = true
        Log.d("Robin SplashActivity", "openDashboardThroughBannerFailed: $isFullAdsLoaded")
        // A first run only gets the start button, while a returning run launches. If the launch ad
        // is not ready yet, neither happens, and the ten-second timeout covers the returning user.
        if (preferences!!.isFirsttime && isAdReady) {
            enableSplashBtn()
        }
        if (!preferences!!.isFirsttime && isAdReady) {
            launchApp()
        }
    }

    override fun loadandshowBannerAds() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner load")
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        // Launches 1.5 s after the banner loads, checking neither the first-run flag nor
        // isAdReady; Handler() binds to the calling thread's looper.
        Handler().postDelayed({ openDashboardThroughBannerLoaded() }, 1500)
    }

    fun enableSplashBtn() {
        binding.btnStart.visibility = View.VISIBLE
        binding.llStart.visibility = View.GONE
        binding.adContainerBottomBanner.llAdContainer.visibility = View.VISIBLE

    }

    fun launchApp() {
        // One-shot guard: the timeout, both banner callbacks and the start click can all reach
        // here, and only the first opens a screen.
        if (!launched) {
            launched = true
            // Purchasers skip the full-ad screen and go straight to MainActivity.
            val activity = if (Slave.hasPurchased(this)) {
                MainActivity::class.java
            } else {
                TransLaunchFullAdsActivity::class.java
            }
            val click_type = intent.getStringExtra("click_type")
            val click_value = intent.getStringExtra("click_value")
            try {
                // The extras are forwarded only as a pair; if either is missing, neither is.
                if (click_type != null && click_value != null) {
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            activity
                        ).putExtra("click_type", click_type).putExtra("click_value", click_value)
                            .putExtra(LaunchExtra.get().key, LaunchExtra.get().value)
                    )
                    println("SplashActivityV3.appLaunch$click_type $click_value $activity")

                } else {
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            activity
                        ).putExtra(LaunchExtra.get().key, LaunchExtra.get().value)
                    )
                }
            } catch (ex: java.lang.Exception) {
                // On failure the start is retried without the click extras.
                Log.d("SplashActivityV3", "appLaunch: Exception  " + ex.message)
                startActivity(
                    Intent(
                        this@SplashActivity,
                        activity
                    ).putExtra(LaunchExtra.get().key, LaunchExtra.get().value)
                )
            }
            finish()

        }

    }

    var launched = false

    object ActivitySplashInflater :
        (LayoutInflater) -> SplashPageBinding {
        override fun invoke(inflater: LayoutInflater): SplashPageBinding {
            return SplashPageBinding.inflate(inflater.inflate(R.layout.activity_splash,null, false))

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutStart -> {
                if (termsCheckBox!=null && termsCheckBox?.isChecked!!) {
                    // clear the first-launch flag so terms won't be shown next time
                    if (preferences != null && preferences?.isFirsttime==true) {
                        preferences?.setFirstTime(false)
                        if (preferences != null) {
                            preferences?.setFirsttimeString("false")
                        }
                        // Only a first run launches from the click; on a returning run a checked
                        // click does nothing.
                        launchApp()
                    }

                } else {
                    // Shown whenever the checkbox is missing or unchecked.
                    Toast.makeText(
                        this,
                        "Please accept term and condition ",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
