package app.helpers

data class HintItem(val title: String, val subtitle: String)

/** Holds a value meant to be handled once. */
class ConsumableEvent<T>(val value: T)

data class LogoData(val logo: String?)
