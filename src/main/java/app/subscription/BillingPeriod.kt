/*
 * The billing periods a plan can take: monthly, yearly, lifetime and YEARLY30Days.
 */
package app.subscription

enum class BillingPeriod { MONTHLY, YEARLY, LIFETIME, YEARLY30Days }
