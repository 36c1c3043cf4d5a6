package manager

import bridge.ServiceBridge

/** The recorder service while it is prepared to record. */
object RecordServiceManager {
    @JvmField
    var controller: ServiceBridge? = null

    @JvmField
    var prepared = false
}
