/*
 * Abstract ad renderer: subclasses prepare, bind and check an AdObject, while destroy and
 * onImpression do nothing unless overridden.
 */
package funu;

import com.talnero.ads.base.AdObject;

public abstract class AdRenderer {
    public abstract void prepare();

    public abstract void bind(AdObject adObject);

    public void destroy(AdObject adObject) {

    }

    public void onImpression(AdObject adObject) {

    }

    public abstract void canRender(AdObject adObject);
}
