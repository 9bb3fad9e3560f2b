/*
 * Creates a new PostPublishManager each time it is invoked.
 */
package com.talnero.post.publish

import funu.ClickAction

internal object PostRepositoryFactory : ClickAction<PostPublishManager> {
    override fun invoke(): PostPublishManager {
        return PostPublishManager()
    }
}
