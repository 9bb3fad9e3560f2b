package funu

/**
 * Every call builds a new TaskManager3. The shared instance serves as a lazy initializer.
 */
class RelateRequestQueueSupplier : () -> TaskManager3 {
    override fun invoke(): TaskManager3 {
        return TaskManager3()
    }

    companion object {
        val instance: RelateRequestQueueSupplier = RelateRequestQueueSupplier()
    }
}
