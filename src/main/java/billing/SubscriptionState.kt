package billing

/** Whether the user has a subscription (the billing flags hold it). */
typealias SubscriptionState = app.subscribe.BillingFlags
