/*
 * Plain classes with no bodies. Constructor parameters without val are not kept, so
 * ContextHolder's context is the only value any of these classes exposes.
 */
package app.helpers

import android.content.Context

// What the Dagger factories build from their providers and hand on to the SDK's graph.

class CardBuilder(
    eventSink: EventSink,
    dataContract: DataContract,
    clearSdkUtil: ClearSdkUtil,
    sdkReducer: SdkReducer,
    sdkStorage: SdkStorage,
    helperManager: HelperManager
)

class FeatureGraph(
    cursorSource: CursorSource,
    paramsSource: ParamsSource,
    sdkReducer: SdkReducer,
    dataContract: DataContract,
    eventStore: EventStore
)

class ItemRepo(
    repoSource: RepoSource,
    dataContract: DataContract,
    sdkReducer: SdkReducer,
    sdkStorage: SdkStorage,
    itemSource: ItemSource,
    eventQueue: EventQueue,
    mapperSource: MapperSource
)

class RepoBinder(repoSource: RepoSource, dataContract: DataContract, tokenStore: TokenStore, sdkReducer: SdkReducer)

class RepoImpl(dataContract: DataContract, sdkReducer: SdkReducer, sdkStorage: SdkStorage, repoSource: RepoSource)

class MenuSource(menuDataSource: MenuDataSource)

/**
 * Takes no arguments, so it can be built without any provider.
 */
class ScreenModel

/**
 * The only stored property here; an activity context passed in stays reachable for as long as the
 * holder is.
 */
class ContextHolder(val context: Context)
