/*
 * Supplies, through invoke, the set of lowercase two-letter country codes that CountryChecker
 * checks the device's country against.
 */
package com.talnero

import funu.ClickAction

internal object EuCountryCodes : ClickAction<Set<String>> {

    /**
     * Builds a new set on each call. CountryChecker passes this object straight to lazy as its
     * initializer, so it runs once there and the result is kept.
     */
    override fun invoke(): Set<String> {
        return setOf(
            "cn",
            "us",
            "kz",
            "ru",
            "gr",
            "nl",
            "be",
            "fr",
            "es",
            "hu",
            "it",
            "ro",
            "ch",
            "at",
            "gb",
            "dk",
            "se",
            "no",
            "sj",
            "de",
            "gi",
            "pt",
            "lu",
            "ie",
            "is",
            "al",
            "mt",
            "fi",
            "bg",
            "lt",
            "lv",
            "ee",
            "md",
            "am",
            "by",
            "ad",
            "mc",
            "sm",
            "va",
            "ua",
            "rs",
            "hr",
            "si",
            "ba",
            "mk",
            "cz",
            "sk",
            "li",
            "tj",
            "tm",
            "az",
            "ge",
            "kg",
            "uz"
        )
    }
}
