/*
 * Opens the login activity for the choose-login path and passes every other request, including a
 * null one, to the callback.
 */
package funu

import com.talnero.profile.login.NewLoginActivity

class LoginRouteHandler : AbstractRequestHandler() {

    override fun onHandle(request: NavigationRequest?, callback: ResultCallback?) {
        when (request?.target?.path) {
            "/login/activity/chooseLogin" -> {
                NewLoginActivity.start(request!!.context, request.extras)
            }
            else -> {
                callback?.handle(request)
            }
        }
    }
}
