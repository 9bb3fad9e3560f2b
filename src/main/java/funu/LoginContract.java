/*
 * Declares the three objects a login feature exposes on top of BaseFeature.
 */
package funu;

public interface LoginContract extends BaseFeature {
    VerifyCodeTask getRouter();

    LoginTask getNavigator();

    CountryLoadTask getState();
}
