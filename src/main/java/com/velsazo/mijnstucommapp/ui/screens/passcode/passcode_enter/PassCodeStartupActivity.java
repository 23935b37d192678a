/*
 * Runs the passcode lock screen: four dots, a hidden passcode field with the soft keyboard, and a
 * biometric prompt. onCreate hands the intent's "passCode" action to the view model, builds the
 * biometric prompt, then subscribes to the view model's LiveData. From then on the view model
 * drives the screen through events that fill, clear or shake the dots, slide the card and finish
 * the activity. Each onResume shows the biometric prompt when the view model reports the passcode
 * enabled, and the keyboard otherwise. A biometric success calls navigateToMain, and the listed
 * cancel or lockout errors fall back to the keypad.
 */
package com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.velsazo.stucommdemo.R;

import java.util.concurrent.Executor;

import app.databinding.PassCodeStartupBinding;

import app.ui.BaseActivity;

import app.util.ViewUtils;

import passcode.PassCodeAction;

public class PassCodeStartupActivity extends BaseActivity<PassCodeStartupBinding, PassCodeStartupViewModel> {

    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo promptInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the intent has no "passCode" extra, and the view
        // model treats a null action as unlocking the app at start.
        viewModel.setAction((PassCodeAction) getIntent().getSerializableExtra("passCode"));
        // Must run in onCreate, because onResume and the biometricPromptEvent observer both call
        // showBiometricPrompt, which uses biometricPrompt and promptInfo without checking them.
        setupBiometrics();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.logScreenView(getLocalClassName(), "PassCodeStartup");
        // Runs on every return to the foreground, so the prompt or the keyboard comes back after
        // the app was in the background.
        if (viewModel.isPasscodeEnabled()){
            showBiometricPrompt();
        }else {
            showKeyboard();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Besides hiding the keyboard now, this sets the window to keep it hidden, so it does not
        // pop up again while the activity is stopped.
        hideKeyboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passcode_activity;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity here; the view model decides
        // what back does.
        viewModel.clearPendingDialog();
    }

    private void setupBiometrics(){
        // The main executor makes the callbacks below run on the UI thread, where they touch views
        // and the view model.
        Executor executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Only these error codes fall back to the keypad. Any other biometric error
                // leaves the screen without opening the keyboard here.
                if(errorCode==BiometricPrompt.ERROR_CANCELED||errorCode==BiometricPrompt.ERROR_NEGATIVE_BUTTON||errorCode==BiometricPrompt.ERROR_USER_CANCELED
                        ||errorCode==BiometricPrompt.ERROR_LOCKOUT
                        ||errorCode==BiometricPrompt.ERROR_LOCKOUT_PERMANENT
                        ||errorCode==BiometricPrompt.ERROR_NO_BIOMETRICS
                        ||errorCode==BiometricPrompt.ERROR_HW_NOT_PRESENT){
                    showKeyboard();
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                viewModel.navigateToMain();
            }
        });
        // The negative button reports ERROR_NEGATIVE_BUTTON to onAuthenticationError, which is one
        // of the codes that open the keypad.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_dialog_title))
                .setNegativeButtonText(getString(android.R.string.cancel))
                .build();
    }

    private void observeViewModel(){
        // All observers are bound to the activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.passcodeLength.observe(this,this::fillPasscodeDots);
        viewModel.navigateToMainEvent.observe(this, this::onFinishRequested);
        viewModel.clearEvent.observe(this, this::onClearDotsRequested);
        // Fired by the view model's onBiometricRequested, so the prompt can be reopened after the
        // keypad has been shown.
        viewModel.biometricPromptEvent.observe(this, o -> showBiometricPrompt());
        // A true value slides the card up by its own height and a false value slides it back to
        // its resting place.
        viewModel.backEnabled.observe(this,this::animateCardSlide);
        viewModel.shakeEvent.observe(this,this::onShakeRequested);
    }


    /**
     * Fills the four dots in order. Example: a count of 2 turns
     * dots 0 and 1 blue and dots 2 and 3 grey; a count above 4 fills all four.
     */
    private void fillPasscodeDots(int count) {
        for (int i = 0; i < 4; i++) {
            // Index i picks dot i from the four bindings in screen order, so the dots fill from
            // left to right.
            ImageView imageView = new ImageView[] {binding.dot1, binding.dot2, binding.dot3, binding.dot4}[i];
            if (i < count) {
                imageView.setImageResource(R.drawable.ic_pass_code_circle_blue);
            } else {
                imageView.setImageResource(R.drawable.ic_pass_code_circle_grey);
            }
        }
    }

    private void clearPasscodeDots() {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView[] {binding.dot1, binding.dot2, binding.dot3, binding.dot4}[i];
            imageView.setImageResource(R.drawable.ic_pass_code_circle_grey);
        }
        // Clearing the field as well as the dots keeps the next entry starting from zero digits.
        binding.passcodeField.setText("");
    }

    private void onFinishRequested(Object o) {
        finish();
    }

    private void onClearDotsRequested(Object o) {
        clearPasscodeDots();
    }

    private void onShakeRequested(Object o){
        shakeDots();
    }

    private void animateCardSlide(boolean slideUp) {
        // The card is measured here so its height is known even before it is laid out.
        binding.card.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a measured height of 300 px plus a margin of 8 px gives 308, so slideUp true
        // moves the card to -308 and false moves it back to 0, over 325 ms.
        float cardHeight = binding.card.getMeasuredHeight() + getResources().getDimension(R.dimen.vertical_margin_half_between_cards);
        float toValue = slideUp ? -cardHeight : 0f;
        binding.card.animate()
                .translationY(toValue)
                .setDuration(325)
                .start();
    }

    private void hideKeyboard() {
        ViewUtils.hideKeyboard(PassCodeStartupActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showKeyboard(){
        // The input mode is set before focusing so the window keeps the keyboard open while the
        // field holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.passcodeField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then no keyboard is requested.
        if (imm != null) {
            // calling this will open soft keyboard
            imm.showSoftInput(binding.passcodeField, InputMethodManager.SHOW_FORCED);
        }
    }

    private void shakeDots(){
        // The shake animation is applied to the whole keypad row, not to the dots one by one.
        binding.keypadRow.startAnimation(AnimationUtils.loadAnimation(PassCodeStartupActivity.this, R.anim.shake));
    }


    private void showBiometricPrompt(){
        // Each call opens a new prompt built from the same promptInfo; its result comes back
        // through the callback from setupBiometrics.
        biometricPrompt.authenticate(promptInfo);
    }
}
