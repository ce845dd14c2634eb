package com.brarevia.vprp.ui.shglevel.adapters

/**
 * Told by ActivityAdapterForPlansList each time it recomputes the total expected income of a plan.
 */
interface TotalIncomeListener {
    /**
     * An Int carries the total as a whole number, with no fraction.
     */
    fun onTotalIncomeUpdated(totalIncome: Int)
}
