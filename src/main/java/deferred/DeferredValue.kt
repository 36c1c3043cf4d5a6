package deferred

// Stand-in for the transport runtime's lazily read package name.
class DeferredValue
