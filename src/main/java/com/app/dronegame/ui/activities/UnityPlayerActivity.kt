/*
 * Hosts a Unity player inside the main layout and forwards Android lifecycle, input,
 * configuration, memory, intent and permission callbacks to it. The player is created only in
 * onViewLoaded, where it is added to unity_view_container and given focus. Until then mUnityPlayer
 * is null, and the overrides that use !! require onViewLoaded to have run first. The many empty
 * open methods are no-op hooks that subclasses can override.
 */
package com.app.dronegame.ui.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import base.BaseBindingActivity
import com.unity3d.player.IUnityPermissionRequestSupport
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.IUnityPlayerSupport
import com.unity3d.player.PermissionRequest
import com.unity3d.player.UnityPlayerForActivityOrService
import databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passing ActivityMainInflater makes binding the ActivityMainBinding assembled there.
 */
open class UnityPlayerActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainInflater), IUnityPlayerLifecycleEvents, IUnityPermissionRequestSupport, IUnityPlayerSupport {
    /**
     * Null until onViewLoaded creates the player.
     */
    var mUnityPlayer: UnityPlayerForActivityOrService? = null
    /**
     * This hook and the empty open methods after it do nothing by default.
     */
    open fun AddPageAnalytics(pageID: String) {}

    open fun CoinsValue(coins: Int) {}

    open fun DisableOpenAds() {}

    open fun GetFreeCoins() {}

    open fun HideBannerAd(show: Boolean) {}

    open fun IsUserPremium() {}

    open fun RequestAPIData() {}

    open fun Resources_Loaded() {}

    open fun ShowRewarded(pageId: String) {}

    open fun ShowServerValue() {}

    open fun UnitySplashOver() {}

    open fun aboutUs() {}

    open fun callFullAd(pageID: String, show: Boolean) {}

    open fun earnFreeCoins(coins: Int) {}

    open fun exitFromUnity() {}

    open fun loadDashboard() {}

    open fun moreGames() {}

    open fun openPrivacyPolicy() {}

    open fun openStorePage(pageID: String, AdPlacement: Int) {}

    open fun rateGame() {}

    open fun shareGame() {}

    open fun showBannerRect(show: Boolean) {}

    open fun showToastMessage(mssg: String) {}

    /**
     * Returns its argument unchanged, so onViewLoaded writes the "unity" extra back exactly as it
     * read it.
     */
    fun updateUnityCommandLineArguments(cmdLine: String?): String? {
        return cmdLine
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_MULTIPLE key events are injected into the player; all others take normal
        // dispatch, which reaches onKeyDown and onKeyUp.
        return if (event.action == KeyEvent.ACTION_MULTIPLE) mUnityPlayer!!.injectEvent(event) else super.dispatchKeyEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer!!.configurationChanged(newConfig)
    }

    override fun onDestroy() {
        mUnityPlayer!!.destroy()
        super.onDestroy()
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Unlike onKeyUp, this returns false (unhandled) when no player exists yet, instead of
        // throwing.
        return if (mUnityPlayer != null && mUnityPlayer!!.frameLayout != null) mUnityPlayer!!.frameLayout.onKeyDown(keyCode, event) else false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onKeyUp(keyCode, event)
    }

    /**
     * Low memory is treated like TRIM_MEMORY_RUNNING_CRITICAL, passing the same Critical level.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (mUnityPlayer != null)
            mUnityPlayer!!.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Critical)
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent runs first so that later getIntent calls see the new intent, not the launch
        // one.
        setIntent(intent)
        mUnityPlayer!!.newIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Launched on the main dispatcher, so the pause runs after onPause returns; the safe call
        // skips it when no player exists.
        lifecycleScope.launch(Dispatchers.Main) {
            mUnityPlayer?.pause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mUnityPlayer != null) mUnityPlayer?.permissionResponse(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Both onStart and onResume queue a resume, so an ordinary start or return to the
        // foreground sends resume twice.
        lifecycleScope.launch(Dispatchers.Main) {
            mUnityPlayer?.resume()
        }
    }

    override fun onStart() {
        super.onStart()

        lifecycleScope.launch(Dispatchers.Main) {
            mUnityPlayer?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Unlike onPause, this pauses synchronously inside the callback.
        mUnityPlayer!!.pause()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onTouchEvent(event)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Moderate maps to Medium, low to High and critical to Critical. Any other level, such as
        // TRIM_MEMORY_UI_HIDDEN, is ignored.
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> if (mUnityPlayer != null)
                mUnityPlayer!!.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Medium)
            TRIM_MEMORY_RUNNING_LOW -> if (mUnityPlayer != null)
                mUnityPlayer!!.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.High)
            TRIM_MEMORY_RUNNING_CRITICAL -> if (mUnityPlayer != null)
                mUnityPlayer!!.onTrimMemory(UnityPlayerForActivityOrService.MemoryUsage.Critical)
        }
    }

    override fun onUnityPlayerQuitted() {}
    override fun onUnityPlayerUnloaded() {
        // When the player unloads, the whole task is sent to the background instead of the
        // activity finishing.
        moveTaskToBack(true)
    }

    override fun onViewLoaded() {
        // The dashboard hook runs before the player exists, so an override must not rely on
        // mUnityPlayer here.
        loadDashboard()

        // On API 30 and above, the window lets content draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        // If the extra is absent, null is read, passed through and put back.
        var cmdLine: String? = intent.getStringExtra("unity")
        cmdLine = updateUnityCommandLineArguments(cmdLine)
        intent.putExtra("unity", cmdLine)
        mUnityPlayer = UnityPlayerForActivityOrService(this, this)
        // The player's frame layout goes into the container from the binding, then requests focus
        // so key input reaches it.
        binding.content.contentMain.unityView.unityViewContainer.addView(mUnityPlayer?.frameLayout)
        mUnityPlayer?.frameLayout?.requestFocus()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer!!.windowFocusChanged(hasFocus)
    }

    override fun requestPermissions(request: PermissionRequest) {
        // Unity's permission requests are handed to the player and dropped if it is null; results
        // come back through onRequestPermissionsResult.
        mUnityPlayer?.addPermissionRequest(request);
    }

    override fun getUnityPlayerConnection(): UnityPlayerForActivityOrService {
        return mUnityPlayer!!
    }
}
