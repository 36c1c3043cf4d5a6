package app.datastore

/** The update component: holds the provider of the update client. */
class DataStore(@JvmField val provider: Any)
