package task

import java.util.concurrent.Executors

/** Runs small jobs (logging, waits) off the main thread, one after another. */
object BackgroundWorker {
    private val executor = Executors.newSingleThreadExecutor()

    fun run(block: () -> Unit) {
        executor.execute(block)
    }
}
