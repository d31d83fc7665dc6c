/*
 * Camera shutter callback whose onShutter does nothing at all.
 */
package com.milerix.effectretro.activity

import android.hardware.Camera

internal object NoOpShutterCallback : Camera.ShutterCallback {
    override fun onShutter() { }
}
