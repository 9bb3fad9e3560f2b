/*
 * Holds five options for a source: primary and enabled flags, plus label, value and extra strings.
 * The class has no setters, so values are fixed once constructed. Instances are usually made
 * through the nested Builder, whose setters return the builder so calls can be chained before
 * build().
 */
package com.talnero.siplayer.source;

public class SourceOptions {
    private boolean primary, enabled;
    private String label;
    private String value, extra;

    /**
     * Parameter order differs from the field order, with label between primary and enabled;
     * Builder.build passes arguments in exactly this order.
     */
    public SourceOptions(boolean primary, String label, boolean enabled, String value, String extra) {
        this.primary = primary;
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Unset builder fields keep their Java defaults, so build() on a fresh builder yields a
     * disabled, non-primary option with null label, value and extra.
     */
    public static class Builder {
        private String label, value, extra;
        private boolean primary, enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** setEnabled under the name the post page's player gives it. */
        public Builder setForFeed(boolean forFeed) {
            return setEnabled(forFeed);
        }

        public Builder setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public SourceOptions build() {
            return new SourceOptions(primary, label, enabled, value, extra);
        }

    }
}
