package analytics

import java.util.UUID

/**
 * The current run of the app; its id ties together the events logged during it.
 */
object AppSession {
    private val sessionId = UUID.randomUUID().toString()

    fun id(): String = sessionId
}
