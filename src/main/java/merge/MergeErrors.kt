package merge

/** Why a merge failed: the merge engine could not be loaded, or a source had to come over the network. */
class DexError(cause: Throwable? = null) : Exception(cause)

class NetError(cause: Throwable? = null) : Exception(cause)
