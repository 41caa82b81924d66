/*
 * A thin wrapper over one named SharedPreferences file. Each getInstance call makes a new wrapper,
 * but the platform returns the same SharedPreferences object for a given name, so all wrappers
 * share one store. put writes to memory at once and to disk in the background through apply.
 */
package com.cytelix.piaoquanvideoplus.util

import android.content.Context
import android.content.SharedPreferences
import com.cytelix.piaoquanvideoplus.App

class SPUtils private constructor(private val sp: SharedPreferences) {
    fun getBoolean(key: String, defValue: Boolean) = sp.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int) = sp.getInt(key, defValue)

    fun getString(key: String, defValue: String?) = sp.getString(key, defValue)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    companion object {
        // Needs App.onCreate to have run, since App.get() is lateinit.
        @JvmStatic
        fun getInstance(name: String) = SPUtils(App.get().getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
