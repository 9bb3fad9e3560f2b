/*
 * Pairs a ViewHierarchyWalker with a RootViewTracker built around that same walker, and exposes
 * both only as ViewTreeVisitor.
 */
package funu;

public class ExchangeHolder {
    private final ViewHierarchyWalker primary = new ViewHierarchyWalker();
    private final RootViewTracker secondary;

    public ExchangeHolder() {
        this.secondary = new RootViewTracker(this.primary);
    }

    public ViewTreeVisitor getSecondary() {
        return this.secondary;
    }

    public ViewTreeVisitor getPrimary() {
        return this.primary;
    }
}
