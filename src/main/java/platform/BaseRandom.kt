package platform

import kotlin.random.Random

/**
 * Picks the Random an app-level caller uses; subclasses choose another one where the platform
 * offers it.
 */
open class BaseRandom {
    open fun newRandom(): Random = Random.Default
}
