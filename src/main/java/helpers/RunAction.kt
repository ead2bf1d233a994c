package helpers

/**
 * Runs block on the calling thread; an interrupted sleep inside it just ends the block.
 */
fun runAction(block: () -> Unit) {
    try {
        block()
    } catch (e: InterruptedException) {
        e.printStackTrace()
    }
}
