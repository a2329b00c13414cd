/*
 * Sets up process-wide services when the application starts. It starts the Koin container with the
 * eight modules listed, initializes the ThreeTen time-zone backport, and initializes the payment
 * SDK against its production stage. The companion object holds mutable flags shared across the
 * whole process.
 */
package com.jalbemex.office

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.jalbemex.office.di.apiModule
import com.jalbemex.office.di.connectionModule
import com.jalbemex.office.di.dataModule
import com.jalbemex.office.di.interactorModule
import com.jalbemex.office.di.repositoryModule
import com.jalbemex.office.di.serviceModule
import com.jalbemex.office.di.useCaseModule
import com.jalbemex.office.di.viewModuleModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPayStage

class App : Application() {

    /**
     * These fields are plain static globals, shared by every component and never persisted, so
     * their values are lost when the process is killed and restarted.
     */
    companion object {
        var IS_ACTIVE: Boolean = false
        /**
         * Stays null until some caller assigns it, so readers must handle the unset case.
         */
        var TIME_ZONE: String? = null
        var IS_DEMO: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()

        // Koin must be running before any component resolves injected dependencies, so this block
        // runs first; logging is limited to errors.
        startKoin {
            androidContext(this@App)
            androidLogger(Level.ERROR)
            modules(
                listOf(
                    apiModule,
                    dataModule,
                    viewModuleModule,
                    connectionModule,
                    repositoryModule,
                    serviceModule,
                    useCaseModule,
                    interactorModule
                )
            )
        }
        // Loads the backport's time-zone data, which must happen before any zone-based date or
        // time calculation.
        AndroidThreeTen.init(this)

        // Enables QR scanning for payments and SDK logging, and passes an empty card white list.
        SPaySdkApp.getInstance().initialize(
            context = this,
            scanQrForPaymentEnable = true,
            stage = SPayStage.Prod,
            SPayHelperConfig(
                enableSdkLog = true,
                cardWhiteList = emptyList()
            )
        )
    }


}
