package com.app.dronegame.application

import core.BaseApplication
import g.d_2

class MainApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Switch to mode 1 and re-apply it on every live instance
        if (d_2.d != 1) {
            d_2.d = 1
            // Iterated while holding d_2.j; entries whose get() returns null are skipped.
            synchronized(d_2.j) {
                for (reference in d_2.i) {
                    val instance = reference.get()
                    instance?.b()
                }
            }
        }
    }
}
