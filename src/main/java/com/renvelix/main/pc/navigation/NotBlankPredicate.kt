package com.renvelix.main.pc.navigation

// Keeps only values that are neither null nor blank.
internal object NotBlankPredicate : Function1<String?, Boolean> {
    /**
     * Whitespace-only strings count as blank and are rejected.
     */
    override fun invoke(value: String?): Boolean {
        return !value.isNullOrBlank()
    }

}
