package funu

/**
 * Every call builds a new RequestTaskManager. The shared instance serves as a lazy initializer.
 */
class RelateRequestQueueSupplier : () -> RequestTaskManager {
    override fun invoke(): RequestTaskManager {
        return RequestTaskManager()
    }

    companion object {
        val instance: RelateRequestQueueSupplier = RelateRequestQueueSupplier()
    }
}
