package permission

/** Set when the app sent the user to its system settings page to grant a permission. */
object PermissionFlags {
    @JvmField
    var openedSettings = false
}
