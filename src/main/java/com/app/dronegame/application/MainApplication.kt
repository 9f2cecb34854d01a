package com.app.dronegame.application

import core.BaseApplication
import androidx.appcompat.app.AppCompatDelegate

class MainApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Switch to mode 1 and re-apply it on every live instance
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
