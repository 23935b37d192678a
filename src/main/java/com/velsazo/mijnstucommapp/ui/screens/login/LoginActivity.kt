/*
 * Drives the login screen: it shows the card for the configured login type, raises and lowers that
 * card as its fields gain and lose focus, validates the demo profile fields, and starts or signs
 * out of a single-account MSAL session. Lifecycle calls feed the view model, which drives the
 * screen through LiveData events observed here. Those events trigger entrance animations, clearing
 * of focus, a redraw when the user type changes, Azure sign-in and sign-out. Layout listeners
 * slide each card in from below on its first measurement and re-center the form container whenever
 * the shown card's layout changes.
 */
package com.velsazo.mijnstucommapp.ui.screens.login

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.login.LoginType
import app.model.UserType
import app.databinding.LoginActivityBinding
import app.ui.BaseActivity
import app.util.finishIfTaskRoot
import app.util.GeneralUtils
import app.util.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.velsazo.mijnstucommapp.models.fields.DemoAppUserProfileFields
import com.velsazo.mijnstucommapp.models.fields.DemoAppUserProfileValidField
import com.velsazo.stucommdemo.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginActivity : BaseActivity<LoginActivityBinding, LoginViewModel>(), View.OnFocusChangeListener {

    /**
     * True while a focused field has raised the card; while set, onFocusChange ignores further
     * focus events, so the card is lowered only through clearFocuses.
     */
    private var cardRaised = false
    /**
     * Shared by the three LayoutHeightListener instances, so only the first one to see a positive
     * height starts its card off-screen.
     */
    private var lastMeasuredHeight = 0
    /**
     * Remembered together with layoutChangeListener so the next animateOnLayoutChange can detach
     * the listener it replaces.
     */
    private var layoutChangeTarget: View? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Set only inside the MSAL creation callback, so signOutSingleAccount checks isInitialized
     * before using it.
     */
    private lateinit var iSingleAccountPublicClientApplication: ISingleAccountPublicClientApplication

    override fun applyNavigationBarColor() {

        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    /**
     * The super call is left out on purpose, so the default back handling never runs and only
     * finishIfTaskRoot decides what happens.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishIfTaskRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        viewModel.logScreenView(localClassName, "Login")

        attachLayoutListeners() // Before showLoginAnimations()

        ViewUtils.setupHideKeyboardOnTouch(binding.activityLoginContainer, this)
        ViewUtils.setupHideKeyboardOnTouch(binding.loginCardView.root, this)

        attachFocusListeners()

        observeViewModel()

        // Demo fields get their own validating listeners, separate from the LDAP and external
        // fields wired in attachFocusListeners.
        setFocusListeners()

        // Shows the card of the configured login type.
        viewModel.initLoginType()
    }

    override fun onStart() {

        super.onStart()

        applyProgressTint()
    }

    override fun onResume() {

        super.onResume()

        // Runs on every resume, including the first one after onCreate.
        viewModel.retryLoadConfig()
    }

    /**
     * Shared by the LDAP and external username and password fields. Moving focus from username to
     * password gives no further work, because cardRaised is already true.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {

        if (!cardRaised) {
            setFocusState(hasFocus)
        }
    }

    /**
     * Keeps the card down and hides the keyboard while a modal is shown, yet still records
     * hasFocus in cardRaised.
     */
    private fun setFocusState(hasFocus: Boolean) {

        animateLoginCard(hasFocus && !viewModel.isModalShown)

        if (hasFocus && !viewModel.isModalShown) {
            ViewUtils.toggleKeyboard(this)
        } else {
            ViewUtils.hideKeyboard(this)
        }

        cardRaised = hasFocus
    }

    /**
     * Picks the card from the user type first, then the login type. SSO types fall through to the
     * early return, so nothing moves.
     */
    private fun animateLoginCard(raise: Boolean) {

        val userType = viewModel.userType.value
        val loginType = viewModel.loginType.value

        val card: ViewGroup = when {
            userType == UserType.EXTERNAL_USER -> binding.loginParent.loginCardExternal
            loginType == LoginType.LDAP -> binding.loginCardView.formContainer
            loginType == LoginType.DEMO -> binding.loginDemo.llActivityFormCardview
            else -> return
        }

        // Moves the card up towards the top of the screen while raised, back to its place otherwise
        val translation = if (raise) {
            -(window.decorView.measuredHeight - ViewUtils.getNavigationBarHeight() - (card.measuredHeight + margin)
                    - (ViewUtils.getStatusBarHeight() + GeneralUtils.dpToPx(15)))
        } else 0

        // Example: decor height 2000, navigation bar 100, card 600, margin 60, status bar 80 and
        // 15dp as 45 give -(2000-100-660-125) = -1115 px.
        card.animate().translationY(translation.toFloat()).setDuration(325L).start()
    }

    private fun attachLayoutListeners() {

        observeLayoutHeight(binding.loginCardView.formContainer)
        observeLayoutHeight(binding.loginSso.rlLoginSso)
        observeLayoutHeight(binding.loginDemo.llActivityFormCardview)
    }

    /**
     * Each listener removes itself after the first layout with a positive height, so the slide-in
     * runs once per card.
     */
    private fun observeLayoutHeight(layoutToObserve: View) {

        layoutToObserve.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHeightListener(layoutToObserve)
        )
    }

    private fun setFocusListeners() {

        binding.loginDemo.demoFullName.setOnFocusChangeListener { v, hasFocus ->

            if (!hasFocus) {

                // The cast holds only because these listeners are attached to TextInputEditText
                // fields.
                val text = (v as TextInputEditText).editableText

                val validField = DemoAppUserProfileValidField(
                    fieldInput = text,
                    errorMessageRes = R.string.activity_form_full_name_error,
                    field = DemoAppUserProfileFields.FULL_NAME
                )

                // validate() returns a string resource id or null. Null clears the error shown on
                // the layout.
                binding.loginDemo.fullNameLayout.error = getStringOrNull(validField.validate())

                // The view model is told about the field even when it failed validation.
                viewModel.onDemoProfileFieldChanged(validField)
            }
        }

        binding.loginDemo.demoPhone.setOnFocusChangeListener { v, hasFocus ->

            if (!hasFocus) {

                val text = (v as TextInputEditText).editableText

                val validField = DemoAppUserProfileValidField(
                    fieldInput = text,
                    errorMessageRes = R.string.activity_form_phone_error,
                    regExFailedErrorMessageRes = R.string.activity_form_phone_invalid,
                    field = DemoAppUserProfileFields.PHONE_NUMBER
                )

                binding.loginDemo.phoneLayout.error = getStringOrNull(validField.validate())

                viewModel.onDemoProfileFieldChanged(validField)
            }
        }

        binding.loginDemo.demoEmail.setOnFocusChangeListener { v, hasFocus ->

            if (!hasFocus) {

                val text = (v as TextInputEditText).editableText

                val validField = DemoAppUserProfileValidField(
                    fieldInput = text,
                    errorMessageRes = R.string.activity_form_email_address_error,
                    regExFailedErrorMessageRes = R.string.activity_form_email_address_invalid,
                    field = DemoAppUserProfileFields.EMAIL
                )

                binding.loginDemo.emailLayout.error = getStringOrNull(validField.validate())

                viewModel.onDemoProfileFieldChanged(validField)
            }
        }
    }

    /**
     * Turns an optional resource id into its text, or null so a TextInputLayout error can be
     * cleared.
     */
    private fun getStringOrNull(@StringRes resId: Int?): String? {

        return if (resId != null) {
            getString(resId)

        } else null
    }

    /**
     * Runs in onStart, so the tints pick up the view model's colors each time the screen becomes
     * visible.
     */
    private fun applyProgressTint() {

        binding.loginSso.progressBar.indeterminateTintList = ColorStateList.valueOf(viewModel.getToolbarTextColor())
        binding.loginCardView.loadingIndicator.indeterminateTintList = ColorStateList.valueOf(viewModel.getLoginButtonColor())
        binding.loginParent.progressBar.indeterminateTintList = ColorStateList.valueOf(viewModel.getLoginButtonColor())
    }

    private fun attachFocusListeners() {

        binding.loginCardView.passwordInput.onFocusChangeListener = this
        binding.loginCardView.usernameInput.onFocusChangeListener = this
        binding.loginParent.externalPasswordField.onFocusChangeListener = this
        binding.loginParent.externalUsernameField.onFocusChangeListener = this
    }

    private fun observeViewModel() {

        with(viewModel) {

            // Every one of these events leads back into the animation or focus helpers below, or
            // into the MSAL calls.
            loginScreenEvent.observe(this@LoginActivity) {

                showLoginAnimations()
            }

            clearLoginEvent.observe(this@LoginActivity) {

                clearFocuses()
            }

            userType.observe(this@LoginActivity) {

                refreshLoginView()
            }

            studentLoginEvent.observe(this@LoginActivity) {

                startAzureSignIn()
            }

            msalErrorEvent.observe(this@LoginActivity) {

                signOutSingleAccount()
            }
        }
    }

    /**
     * Focus is parked on the login button so that none of the text fields keeps it.
     */
    private fun clearFocuses() {

        binding.loginCardView.usernameInput.clearFocus()
        binding.loginCardView.passwordInput.clearFocus()
        binding.loginParent.externalUsernameField.clearFocus()
        binding.loginParent.externalPasswordField.clearFocus()
        binding.loginDemo.demoFullName.clearFocus()
        binding.loginDemo.demoEmail.clearFocus()
        binding.loginDemo.demoPhone.clearFocus()
        binding.loginCardView.loginButton.requestFocus()

        // Lowers a raised card directly, because onFocusChange ignores the focus loss while
        // cardRaised is true.
        if (cardRaised) {
            setFocusState(false)
        }
    }

    /**
     * Triggered by each userType change. It resets focus first so a card raised for the old user
     * type is lowered before the new one is animated.
     */
    private fun refreshLoginView() {

        clearFocuses()

        if (viewModel.loginType.value != null) {
            showLoginAnimations()
        }
    }

    private fun showLoginAnimations() {

        if (viewModel.loginType == null || viewModel.loginType.value == null) {

            viewModel.logger.logError(className + "_showLoginAnimations() - viewModel.getLoginType or viewModel.getLoginType.getValue == null, viewModel.getLoginType: " + viewModel.loginType, NullPointerException())
            return
        }

        // External users always get the external card, whatever the login type.
        if (viewModel.userType.value == UserType.EXTERNAL_USER) {

            animateOnLayoutChange(binding.loginParent.loginCardExternal)

        } else {

            // Login types without their own branch use the LDAP form container.
            when (viewModel.loginType.value) {

                LoginType.SURFCONEXT,
                LoginType.OAUTH,
                LoginType.MSAL -> animateOnLayoutChange(binding.loginSso.rlLoginSso)

                LoginType.LDAP -> animateOnLayoutChange(binding.loginCardView.formContainer)

                LoginType.DEMO -> animateOnLayoutChange(binding.loginDemo.llActivityFormCardview)

                else -> animateOnLayoutChange(binding.loginCardView.formContainer)
            }
        }
    }

    /**
     * Whatever view is observed, only binding.formContainer is moved and scaled.
     */
    private fun animateOnLayoutChange(loginContent: View) {

        // This listener stays attached and runs on every layout change of loginContent, not just
        // the first one. Each call to showLoginAnimations replaces the previously added listener.
        layoutChangeTarget?.removeOnLayoutChangeListener(layoutChangeListener)

        val listener = View.OnLayoutChangeListener { view,_,_,_,_,_,_,_,_ ->

            val formHeight = view.measuredHeight.toFloat()
            val screenHeight = window.decorView.measuredHeight.toFloat()
            val top = ViewUtils.getStatusBarHeight()

            // Example: screen 2000, margin 60, top 80 and form 800 give 2000/2 -
            // ((2000-60-80-800)/2 + 80) = 1000 - 610 = 390, so the container moves up 390 px.
            val center = screenHeight / 2f - ((screenHeight - margin - top - formHeight) / 2f + top)

            binding.formContainer.animate()
                .translationY(-center)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(325L)
                .start()
        }

        // Stored so the next call can remove this listener before adding its own.
        layoutChangeTarget = loginContent
        layoutChangeListener = listener
        loginContent.addOnLayoutChangeListener(listener)
    }

    inner class LayoutHeightListener(

        private val layoutToObserve: View

    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            // Layout passes that report a height of 0 are skipped, and the listener stays attached
            // until a real height arrives.
            val layoutHeight = layoutToObserve.measuredHeight

            if (layoutHeight > 0) {

                if (lastMeasuredHeight == 0) {

                    // Example: height 500 and margin 60 place the card 560 px below its resting
                    // spot, then it animates back to 0.
                    val offScreenY = (layoutHeight + margin).toFloat()

                    layoutToObserve.translationY = offScreenY // Move off screen from bottom immediately
                }

                lastMeasuredHeight = layoutHeight

                layoutToObserve.animate().translationY(0f).setDuration(325L).start() // Then animate up

                layoutToObserve.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Creation is asynchronous. The token request starts only in onCreated, once the application
     * instance has been stored.
     */
    private fun startAzureSignIn() {

        try {

            PublicClientApplication.createSingleAccountPublicClientApplication(this, viewModel.getAuthConfigResource(),
                object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {

                    override fun onCreated(application: ISingleAccountPublicClientApplication) {

                        iSingleAccountPublicClientApplication = application

                        iSingleAccountPublicClientApplication.acquireToken(authParams)
                    }

                    override fun onError(e: MsalException) {

                        // setupError only logs; it does not change connectionStatus the way the
                        // synchronous catch below does.
                        setupError(e)
                    }
                }
            )

        } catch (exception: IllegalArgumentException) {
            // Thrown synchronously by the creation call; reported to the view model through
            // connectionStatus and logged.
            viewModel.connectionStatus.value = false
            viewModel.logger.logError(className + "_startAzureSignIn() - something went wrong: " + exception.message, Exception(exception))
        }
    }

    /**
     * Builds one log entry that holds the MSAL error plus a key hash for each signing certificate
     * found for the package.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private fun setupError(msalEx: MsalException) {

        val stringBuilder = StringBuilder(className + "_setupSingleAccountApp() something went wrong when creating the SingleAccountPublicClientApplication. exception: $msalEx")
        try {

            val appInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                // API 28 and later read signers through signingInfo; older versions use the
                // deprecated signatures field.
                packageManager.getPackageInfo("com.velsazo.stucommdemo", PackageManager.GET_SIGNING_CERTIFICATES)

            } else {

                @Suppress("DEPRECATION")
                packageManager.getPackageInfo("com.velsazo.stucommdemo", PackageManager.GET_SIGNATURES)
            }

            val signatures: Array<out Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                appInfo.signingInfo?.apkContentsSigners

            } else {

                @Suppress("DEPRECATION")
                appInfo.signatures
            }

            if (signatures != null && signatures.isNotEmpty()) {

                for (signature in signatures) {
                    // Each certificate's bytes are hashed with "SHA" and Base64-encoded, and every
                    // hash is appended as " KeyHash:" followed by the value.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    stringBuilder.append(" KeyHash:").append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                }
            }

        } catch (e : PackageManager.NameNotFoundException) {
            // Lookup or digest failures are logged on their own; the main error is still logged
            // after the try.
            viewModel.logger.logError(className + "_onError() - something went wrong: " + e.message, Exception(e))
        } catch (e : NoSuchAlgorithmException) {
            viewModel.logger.logError(className + "_onError() - something went wrong: " + e.message, Exception(e))
        }

        viewModel.logger.logError(stringBuilder.toString(), Throwable(msalEx))
    }

    /**
     * A getter, so the parameters are rebuilt on each access with the view model's current
     * endpoint, scopes and callback.
     */
    private val authParams: AcquireTokenParameters
        get() = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(this)
            .fromAuthority(viewModel.getLoginEndpoint())
            .withScopes(viewModel.getLoginScopes())
            .withCallback(viewModel.getAuthInteractiveCallback())
            .withOtherScopesToAuthorize(viewModel.getLoginExtraScopesToConsent())
            .build()

    /**
     * Does nothing if no application has been created yet, for example when creation failed or
     * never started.
     */
    private fun signOutSingleAccount() {

        if (::iSingleAccountPublicClientApplication.isInitialized) {

            iSingleAccountPublicClientApplication.signOut(viewModel.getSignOutCallback())
        }
    }

    companion object {

        /**
         * 20dp converted to pixels once. Used as padding in the off-screen start position, the
         * raised-card offset and the centering formula.
         */
        private val margin: Int = GeneralUtils.dpToPx(20)
    }
}
