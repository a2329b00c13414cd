package app.helpers

/**
 * Gives the hints shown for an outcome, given the money on the selected card.
 */
interface HelperManager {
    fun getHints(money: String, outcomeState: OutcomeState?): List<LabelledItem>
}
