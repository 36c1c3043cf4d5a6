package billing

/** Whether the user has bought the app (the billing flags hold it). */
typealias PurchaseState = app.subscribe.BillingFlags
