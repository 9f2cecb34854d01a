/*
 * Bridges Android and a Unity scene. Most public methods forward a value to the Unity game object
 * AndroidCallbacks, or to API_Manager for API data, through UnityPlayer.UnitySendMessage, passing
 * booleans and coin amounts as strings. It also runs the notification permission flow.
 * checkNotificationPermission asks for POST_NOTIFICATIONS, and onRequestPermissionsResult routes
 * the answer for its request code to handleNoticationResult. On denial, that method shows a dialog
 * from showADialog whose positive button either asks again or opens the app's settings page.
 * Premium and coin values are read from Slave.
 */
package com.app.dronegame.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.game.freerun.R
import com.unity3d.player.UnityPlayer
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import prefs.AdPreferences

open class UnityBaseActivity : UnityPlayerActivity() {

    companion object {
        /**
         * Names of the Unity game objects that receive UnitySendMessage calls; they must match
         * objects in the loaded scene.
         */
        const val UNITY_GAME_OBJECT = "AndroidCallbacks"
        const val UNITY_API_GAME_OBJECT = "API_Manager"
        /**
         * Shared by the requests and by onRequestPermissionsResult, which ignores any other code.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 185
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            handleNoticationResult(permissions, grantResults)
        }
    }

    private fun handleNoticationResult(permissions: Array<out String>, grantResults: IntArray) {
        // Check if the result contains a denied permission
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            // After a denial, no rationale means the system will not show the prompt again, so the
            // message and the button lead to the settings page instead.
            val message: String = if (!shouldRequestContactsPermissionRationale(permissions))
                resources.getString(R.string.require_notification_permission)
            else
                resources.getString(R.string.must_require_permission)

            showADialog(message,
                    getString(R.string.grant), getString(R.string.deny),
                    object : DialogListener {
                        override fun onPositive(di: DialogInterface?) {

                            if (!shouldRequestContactsPermissionRationale(permissions)) {
                                // ask to open settings
                                AdPreferences.canShowAd = false
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // A package URI opens this app's own details page.
                                val uri = Uri.fromParts("package", this@UnityBaseActivity.packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            } else {
                                // The system may still prompt here, so the permission is requested
                                // again with the same code, looping back through
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this@UnityBaseActivity,
                                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                                NOTIFICATION_PERMISSION_REQUEST_CODE)
                            }
                            di?.dismiss()
                        }

                        override fun onNegative(di: DialogInterface?) {
                            di?.dismiss()
                        }
                    })

        } else {

            Log.d("notiCalled", "true")

        }
    }

    // Function to check and request permission.
    fun checkNotificationPermission() {
        // Requests only when not yet granted; the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * True as soon as any listed permission needs a rationale; false for an empty array.
     */
    fun shouldRequestContactsPermissionRationale(permissions: Array<out String>): Boolean {
        var shouldShowRequestPermissionRationale = false
        for (perm in permissions) {
            shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
            if (shouldShowRequestPermissionRationale) {
                break
            }
        }
        return shouldShowRequestPermissionRationale
    }

    fun bannerAdHeight(adHeight: String) {
        // UnitySendMessage calls the named method on the named game object with one string
        // argument.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "BannerAdHeight", adHeight)
    }

    fun adClosed() {
        Log.d("MainActivity", "onFullAdClosed A13 : >>>>> <<  ad call")
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "AdsClosed", "")
    }

    // for android to unity callbacks
    fun watchRewardedAd(rewardEarned: String) {

        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "RewardEarned", rewardEarned)

    }

    fun addFirstLoginCoins() {
        // Expects a value containing '#', e.g. "500#x" sends "500"; a null or empty value, or one
        // without '#', sends nothing.
        var firstInstallCoins = Slave.ETC_2

        if (
            firstInstallCoins != null &&
            firstInstallCoins.isNotEmpty() && firstInstallCoins.contains("#")
        )
            this.addCoins(firstInstallCoins.split("#")[0])


    }

    fun firstInstallCoins() {
        // Unlike addFirstLoginCoins, the whole value is sent unsplit, and null becomes an empty
        // string.
        val firstInstallCoins = Slave.ETC_2 ?: ""
        Log.d("UnityBaseActivity", "firstInstallCoins A13 : >>>> $firstInstallCoins")
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "FirstInstallCoins", firstInstallCoins)
    }

    fun getHighScore() {

        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "GetHighScore", "Score")

    }

    fun getCoins() {

        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "GetCoinBalance", "Coins")

    }

    fun addCoins(coins: String) {
        Log.d("MainActivity", "CoinsValue A13 : >>> addcoins$coins")
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "AddCoins", coins)
    }

    /**
     * Count below limit: (false, count + 1), e.g. 2 with "3" gives (false, 3). At or above it:
     * (false, 0). A non-integer limit gives (true, 0).
     */
    private fun updateInAppLimitCount(limit: String, callback: (Boolean, Int) -> Unit) {
        // Reads the stored count but never writes it; the callback gets the next value and must
        // persist it if needed.
        val preferences = GCMPreferences(this)
        var count = preferences.getRemainingInAppPromptLimitCount()
        Log.d("limitcount", "count >>>> 00 //$limit $count")
        try {
            if (count < limit.toInt()) {
                callback(false, count + 1)
            } else {
                callback(false, 0)
            }
        } catch (ex: NumberFormatException) {
            callback(true, 0)
        }
    }

    fun showPremiumIcon() {

        // showPremium's "true" or "false" string is the message argument.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "ShowPremiumIcon",
                this.showPremium())

    }

    fun userPremiumStatus() {

        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "UserPremiumStatus",
                this.isUserPremium())

    }

    fun GetAPIData(json: String) {
        Log.d("MainActivity", "RequestAPIData A13 : >>>>11$json")
        UnityPlayer.UnitySendMessage(UNITY_API_GAME_OBJECT, "GetAPIData", json)
    }

    fun isUserPremium(): String {
        var isUserPremium = false
        try {
            // Returned as the string "true" or "false"; it stays "false" if the catch runs.
            isUserPremium = Slave.hasPurchased(this)
        } catch (e: NumberFormatException) {
        }
        return isUserPremium.toString()

    }


    fun showPremium(): String {
        var isPremium = false
        try {
            // Any value other than "1", null included, yields "true".
            isPremium = !Slave.ETC_1.equals("1")
        } catch (e: NumberFormatException) {
        }
        return isPremium.toString()
    }

    /**
     * Callbacks for showADialog's two buttons; each receives the dialog so it can dismiss it.
     */
    interface DialogListener {
        fun onPositive(di: DialogInterface?)
        fun onNegative(di: DialogInterface?)
    }

    fun showADialog(
            message: String, pos: String?, neg: String?,
            l: DialogListener
    ) {
        val alertDialogb: AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialogb.setIcon(android.R.drawable.ic_dialog_alert)
        alertDialogb.setMessage("" + message)
        // Back cancels the dialog, but the empty cancel listener means neither listener method
        // runs then; touches outside are blocked below.
        alertDialogb.setCancelable(true)
        alertDialogb.setPositiveButton(pos) { dialog, _ ->
            l.onPositive(dialog)
        }
        alertDialogb.setNegativeButton(neg) { dialog, _ ->
            l.onNegative(dialog)
        }
        alertDialogb.setOnCancelListener {
        }
        val alert = alertDialogb.create() //create the alert dialog
        try {
            alert.setCanceledOnTouchOutside(false)
            // Skipped while the activity is finishing; any exception from show is only printed.
            if (!isFinishing) alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
