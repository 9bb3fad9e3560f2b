/*
 * Feature contract that exposes a header component and a footer component.
 */
package funu;

public interface ContentSource extends BaseFeature {

    HeaderComponent getHeader();

    FooterComponent getFooter();
}
