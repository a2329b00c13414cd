/*
 * Declares a Koin module that supplies one shared DownloadVideoUseCase instance.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.domain.use_case.DownloadVideoUseCase
import com.jalbemex.office.domain.use_case.DownloadVideoUseCaseImpl
import com.jalbemex.office.utils.Downloader
import org.koin.dsl.module

val useCaseModule = module {
    single<DownloadVideoUseCase> {
        // Both dependencies must come from other loaded modules; if either is missing, Koin throws
        // when the use case is first requested.
        DownloadVideoUseCaseImpl(
            get<CameraRepository>(),
            get<Downloader>()
        )
    }
}
