/*
 * Period values with a single constant, MONTHLY.
 */
package app.plan

enum class PlanPeriod { MONTHLY }
