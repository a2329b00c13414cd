package app.helpers

import javax.inject.Provider

// The checkout SDK's injected dependencies that its factories and modules only hand on: the
// SDK's dependency graph binds them, and nothing here reads their members.

interface AccountSource
interface AnalyticsSink
interface BankSource
interface CardSource
interface ClearSdkUtil
interface CursorSource
interface EventQueue
interface EventStore
interface GlobalExceptionHandler
interface InteractionType
interface ItemSource
interface LimitSource
interface LogSink
interface MapperSource
interface MenuDataSource
interface ParamsSource
interface QueueSource
interface RepoSource
interface RequestPayload
interface RetryPolicy
interface SessionSource
interface TokenSource
interface TokenStore
interface TransferSource

/** The bound provider of the RepoSource, handed to the factories that read it. */
interface RepoSourceProvider : Provider<RepoSource>

/** The data contract under the name the factories use. */
interface DataContract : SPayDataContract

/** The reducer under the name the factories use. */
interface SdkReducer : SPaySdkReducer

/** The storage under the name the factories use. */
interface SdkStorage : SPayStorage
