package app.core;

/**
 * Keys of the results that a probe keeps in its {@link ResultStore}.
 */
enum ResultKeys {
    CELL_SIGNAL
}
