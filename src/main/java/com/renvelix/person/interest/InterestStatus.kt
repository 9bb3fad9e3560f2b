/*
 * Derives interest picker flags from one state value, which the lazy loads through
 * InterestSelectOpenProvider on first read and then caches. A value of 2 means active and
 * completed, 3 means active and compact, and null or any other value means neither.
 */
package com.renvelix.person.interest

class InterestStatus {
    companion object {
        private val stateLazy = lazy(InterestSelectOpenProvider)

        private val stateValue: Int?
            get() = stateLazy.value

        val isActive: Boolean
            get() =
                when (stateValue) {
                    null ->
                        false
                    2, 3 ->
                        true
                    else ->
                        false
                }

        /**
         * State 3: active but not completed, which shows the short list of interests.
         */
        fun isCompact(): Boolean = stateValue == 3

        val isCompleted: Boolean
            get() =
                when (stateValue) {
                    2 ->
                        true
                    else ->
                        false
                }

    }
}
