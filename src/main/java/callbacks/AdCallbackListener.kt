package callbacks

/** Closed-callback of the ad inspector the ad-debug screen opens; nothing to do when it closes. */
class AdCallbackListener(val kind: Int)
