package app.helpers

import dagger.Module

// Modules that BnplModule includes and the factories take; none adds a binding of its own.

@Module
class StorageModule

@Module
class KeyModule

@Module
class ConfigModule

@Module
class ScreenModule
