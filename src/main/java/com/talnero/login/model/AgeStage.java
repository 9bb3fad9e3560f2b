package com.talnero.login.model;

/**
 * The age ranges a user can give in the profile; the profile keeps the range's value.
 */
public enum AgeStage {
    UNDER_18("<18"),
    FROM_18_TO_24("18-24"),
    FROM_25_TO_34("25-34"),
    FROM_35_TO_44("35-44"),
    OVER_44(">44");

    private final String value;

    AgeStage(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The stage with the given value, ignoring case; null for none. */
    public static AgeStage getAgeStage(String value) {
        for (AgeStage stage : values()) {
            if (stage.value.equalsIgnoreCase(value)) {
                return stage;
            }
        }
        return null;
    }
}
