package app.network

import app.di.ServiceLocator
import app.repository.LoginRepository
import app.util.Logger
import com.velsazo.mijnstucommapp.models.authentication.UserInfo
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

/**
 * OkHttp calls this after a 401 response. Returning null gives up and hands the original response
 * to the caller.
 */
class TokenRefreshAuthenticator(
    private val loginRepository: LoginRepository = LoginRepository(),
    private val loggingWrapper: Logger = Logger
) : Authenticator {
    private fun studentApi() = ServiceLocator.getInstance().explorerService

    private fun logError(originalResponse: Response, message: String, throwable: Exception = Exception()) {
        val exceptionMessage = "$message \noriginalResponse: ${originalResponse.body} url:${originalResponse.request.url}"
        loggingWrapper.logException(exceptionMessage, throwable)
    }

    /**
     * Two possible sources of a response error:
     *   - Exception from user/info call
     *   - User/info call is done but response is not successful
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Check if the request already carries the X-Token-Refreshed header. This would mean this is a retry.
        if (response.request.header("X-Token-Refreshed") != null) {
            // Returning null stops the retry loop.
            return null
        }

        // This is a blocking call made on the thread that got the 401.
        val userInfoCall = studentApi().getUserInfoSingle()
        val userInfoResponse: retrofit2.Response<UserInfo>
        try {
            // Only IOException is caught, and it ends the retry with null.
            userInfoResponse = userInfoCall.execute()
        } catch (ex: IOException) {
            logError(response, "Error performing user/info call. url:${userInfoCall.request().url}. Full request information:${userInfoCall.request()} ", ex)
            return null
        }

        val userInfo = if (userInfoResponse.isSuccessful) userInfoResponse.body() else null
        // User info is saved whenever the body is present, even if its ID token is null.
        val idToken = userInfo?.let { info ->
            // Store the received user info
            info.idToken.also { loginRepository.saveUserInfo(info) }
        }

        if (idToken == null) {
            logError(response, "Refreshing token through user/info call not successful. userInfoResponse=$userInfoResponse")
            return null
        }

        // The retry keeps the original request but swaps in the refreshed ID token. The marker
        // header makes a second 401 end at the check above.
        return response.request.newBuilder()
            .removeHeader("X-ID-Token") // Remove the old header
            .header("X-ID-Token", idToken)
            .header("X-Token-Refreshed", "true") // Custom header, to prevent unnecessary loops
            .build()
    }
}
