package app.billing

import app.plan.PlanPeriod

/** A subscription plan dialog; a subclass hands out the selector that takes the chosen period. */
open class PlanDialog {
    fun interface PlanSelector {
        fun selectPlan(period: PlanPeriod)
    }

    open fun getPlanSelector(): PlanSelector? = null
}
