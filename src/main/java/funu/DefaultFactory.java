/*
 * Supplies a new HeaderView and FooterView on each call, as a ContentSource.
 */
package funu;

public class DefaultFactory implements ContentSource {

    @Override
    public HeaderView getHeader() {
        return new HeaderView();
    }

    @Override
    public FooterView getFooter() {
        return new FooterView();
    }
}
