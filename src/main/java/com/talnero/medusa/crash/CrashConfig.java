package com.talnero.medusa.crash;

/**
 * The crash module's settings: whether crash reports are taken.
 */
public class CrashConfig {
    private final boolean enabled;

    CrashConfig(Builder builder) {
        this.enabled = builder.enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public static final class Builder {
        private boolean enabled = true;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CrashConfig build() {
            return new CrashConfig(this);
        }
    }
}
