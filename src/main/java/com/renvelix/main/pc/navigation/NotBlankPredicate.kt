package com.renvelix.main.pc.navigation

import funu.SingleArgFunction

// Keeps only values that are neither null nor blank.
internal object NotBlankPredicate : SingleArgFunction<String, Boolean> {
    /**
     * Whitespace-only strings count as blank and are rejected.
     */
    override fun invoke(value: String?): Boolean {
        return !value.isNullOrBlank()
    }

}
