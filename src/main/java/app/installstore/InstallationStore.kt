/*
 * Reads and writes one installation entry, whose status() defaults to its registrationStatus
 * property.
 */
package app.installstore

/** Persisted installation entry and its registration state. */
interface InstallationStore {
    /**
     * Five states, from a migration attempt through to registered or failed.
     */
    enum class RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }

    interface Entry {
        val installationId: String?
        val registrationStatus: RegistrationStatus
        fun status(): RegistrationStatus = registrationStatus
    }

    fun read(): Entry
    fun write(entry: Entry)
}
