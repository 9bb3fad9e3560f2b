/*
 * Supplies a new SocialNavigator every time invoke is called.
 */
package funu

internal object NavigatorProviderLambda : ClickAction<SocialNavigator> {
    override fun invoke() = SocialNavigator()
}
