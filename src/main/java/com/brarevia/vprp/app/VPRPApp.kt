/*
 * Application subclass that runs at process start. It publishes itself and its application context
 * through the companion object and builds the downloads repository on a network service for a
 * fixed base URL. Finally it installs a Timber logging tree.
 */
package com.brarevia.vprp.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.brarevia.vprp.room.AppDatabase
import com.brarevia.vprp.utils.ServerLoggingTree

import timber.log.Timber

import unnamed.ApiRequestGenerator
import unnamed.DownloadsRepository

class VPRPApp : Application() {

    companion object {
        lateinit var instance: VPRPApp
            private set
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
    }
    lateinit var downloadsRepository: DownloadsRepository

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the logging tree is planted, because the tree is given this value with a
        // non-null assertion.
        appContext = applicationContext
        instance = this
        initializeRepos()
        Timber.plant(ServerLoggingTree(appContext!!))
    }


    fun getAppDatabase(context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    private fun initializeRepos() {
        val baseUrl = "https://backend.example/app/api/"
        val networkService =
            ApiRequestGenerator.create(applicationContext, baseUrl)
        // Lateinit, so reading it before onCreate has run throws.
        downloadsRepository =
            DownloadsRepository(networkService)
    }
}
