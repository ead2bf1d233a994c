package random

import java.security.SecureRandom
import kotlin.random.Random

/** A Random drawing its bits from the platform's secure generator. */
class PlatformRandom : Random() {
    private val source = SecureRandom()

    override fun nextBits(bitCount: Int): Int = source.nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
}
