/*
 * Album action that takes a string and ignores it, used for cancel.
 */
package com.milerix.effectretro.activity

import com.yanzhenjie.album.Action

internal object NoOpStringCallback : Action<String> {
    override fun onAction(it: String) { }
}
