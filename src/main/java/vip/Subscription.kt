package vip

/** Whether the user has an active subscription (the billing flags hold it). */
typealias Subscription = app.subscribe.BillingFlags
