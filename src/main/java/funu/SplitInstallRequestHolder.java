/*
 * Wraps a Play Core split install request behind a private constructor. Callers therefore get one
 * only from the builder, which adds module names and then builds the request.
 */
package funu;

import com.google.android.play.core.splitinstall.SplitInstallRequest;

import java.util.List;

public class SplitInstallRequestHolder {
    private SplitInstallRequest request;

    public static class SplitInstallRequestBuilder {
        private SplitInstallRequest.Builder builder;
        private SplitInstallRequestHolder result;

        private SplitInstallRequestBuilder() {
            this.builder = SplitInstallRequest.newBuilder();
        }

        public SplitInstallRequestBuilder addModule(String moduleName) {
            this.builder.addModule(moduleName);
            return this;
        }

        /**
         * Each call creates a new holder from the same underlying builder, and only the latest
         * holder is kept in result.
         */
        public SplitInstallRequestHolder build() {
            this.result = new SplitInstallRequestHolder(this.builder.build());
            return this.result;
        }
    }

    public static SplitInstallRequestBuilder newBuilder() {
        return new SplitInstallRequestBuilder();
    }

    public List<String> getModuleNames() {
        return this.request.getModuleNames();
    }

    /**
     * Package-private, so only this package reaches the wrapped request while other code sees just
     * the module names.
     */
    SplitInstallRequest getRequest() {
        return this.request;
    }

    private SplitInstallRequestHolder(SplitInstallRequest request) {
        this.request = request;
    }
}
