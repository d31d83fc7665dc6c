package com.milerix.effectretro.activity

import unnamed.ResultCallback

/**
 * Album cancel callback that ignores the result.
 */
internal object NoOpStringCallback : ResultCallback<String> {
    override fun onResult(it: String) { }
}
