/*
 * Stores a motion detection area as a grid of on/off cells, kept row by row in one flat Boolean
 * array. get and set turn a column and row into a flat index after a bounds check. valueOf and
 * convertToString convert between the grid and a string with one '1' or '0' per cell, and render
 * prints the same cells as text rows. equals and hashCode compare array contents, so zones with
 * the same size and cells are equal.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector

data class MotionDetectorZone(val columnsCount: Int, val rowsCount: Int, val data: Array<Boolean>) {

    fun get(column: Int, row: Int): Boolean = withIndex(column, row) { index -> data[index] }

    fun set(column: Int, row: Int, value: Boolean) = withIndex(column, row) { index -> data[index] = value }

    /**
     * Throws IllegalArgumentException for an out-of-range pair, otherwise hands the row-major
     * index to the lambda; in a 4-column grid, column 1 of row 2 maps to 2 * 4 + 1 = 9.
     */
    private inline fun <T> withIndex(column: Int, row: Int, transformation: (index: Int) -> T): T {
        require(isValid(column, row)) {
            "Column and row must fit grid size: column=$column, row=$row, grid=[$columnsCount, $rowsCount]"
        }
        return transformation(row * columnsCount + column)
    }

    fun isValid(column: Int, row: Int): Boolean =
        (column >= 0) && (row >= 0) && (column < columnsCount) && (row < rowsCount)

    /**
     * Emits one character per cell in array order, so a 3x2 grid gives six characters that valueOf
     * can read back with the same dimensions.
     */
    fun convertToString(): String =
        data.joinToString(separator = "") { isCheckedCell ->
            zoneMapper(isCheckedCell)
        }

    /**
     * Renders zone config as visual grid
     */
    fun render(): String {
        return (0 until rowsCount).joinToString(separator = "\n") { row ->
            (0 until columnsCount).joinToString(separator = "") { col ->
                if (get(col, row)) '1'.toString() else '0'.toString()
            }
        }
    }

    companion object Companion {
        private const val EMPTY_CELL = '0'
        private const val CHECKED_CELL = '1'
        private fun zoneMapper(isCheckedCell: Boolean): String =
            if (isCheckedCell) CHECKED_CELL.toString() else EMPTY_CELL.toString()

        @Suppress("NestedBlockDepth")
        internal fun valueOf(columnsCount: Int, rowsCount: Int, value: String): MotionDetectorZone {
            require((columnsCount > 0) && (rowsCount > 0)) {
                "columnsCount and rowsCount must be natural numbers, received: " +
                    "columnsCount=$columnsCount, rowsCount=$rowsCount"
            }
            val zoneArraySize = columnsCount * rowsCount
            val data = Array(zoneArraySize) {
                // Any character other than '1', and any cell past the end of a short string,
                // becomes unchecked, while extra characters are ignored; "11" for a 2x2 grid gives
                // true, true, false, false.
                if (it < value.length && value[it] == CHECKED_CELL) {
                    return@Array true
                } else {
                    return@Array false
                }
            }
            return MotionDetectorZone(columnsCount, rowsCount, data)
        }
    }

    constructor(columnsCount: Int, rowsCount: Int) : this(columnsCount, rowsCount, Array(columnsCount * rowsCount) { false })

    override fun toString(): String =
        "MotionDetectorZone(columnsCount=$columnsCount, rowsCount=$rowsCount, data=${data.contentToString()})"

    /**
     * Array properties in a data class compare by reference, so this override compares the cells
     * with contentEquals instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MotionDetectorZone
        if (columnsCount != other.columnsCount) return false
        if (rowsCount != other.rowsCount) return false
        if (!data.contentEquals(other.data)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = columnsCount
        result = 31 * result + rowsCount
        result = 31 * result + data.contentHashCode()
        return result
    }
}
