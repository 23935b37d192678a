/*
 * Shows the login code passed from the add-person screen as one box per character, split across
 * two containers. onCreate hands the serialized details from the intent to the view model, then
 * observes its two half-code streams. Each emission rebuilds the matching container through
 * fillCodeBoxes.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsazo.mijnstucommapp.models.external.ExternalDeviceLoginDetails;
import com.velsazo.stucommdemo.R;

import app.databinding.FollowFunctionAddPersonLoginCodeBinding;
import app.databinding.FollowFunctionImageViewLoginCodeBinding;

import app.ui.BaseActivity;

public class FollowFunctionAddPersonLoginCodeActivity extends BaseActivity<FollowFunctionAddPersonLoginCodeBinding, FollowFunctionAddPersonLoginCodeViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.follow_function_activity_add_person_login_code;
    }

    /**
     * Clearing first makes a repeated emission replace the boxes instead of appending to them; a
     * six-character half yields six child views, and an empty half leaves the container empty.
     */
    private void fillCodeBoxes(String loginCode, LinearLayout layout) {
        layout.removeAllViews();

        for (int i = 0; i < loginCode.length(); i++) {
            String digit = loginCode.substring(i, i + 1);

            FollowFunctionImageViewLoginCodeBinding viewBinding;

            viewBinding = FollowFunctionImageViewLoginCodeBinding.inflate(getLayoutInflater(), layout, true);

            viewBinding.setDigit(digit);
            viewBinding.executePendingBindings();

            // Inflating with attachToParent true already puts the root in layout, and addView
            // throws if the view still has a parent, so the root is detached and then added again
            // at the end.
            if (viewBinding.getRoot().getParent() != null) {
                ((ViewGroup) viewBinding.getRoot().getParent()).removeView(viewBinding.getRoot());
            }

            layout.addView(viewBinding.getRoot());
        }
    }

    private void readLoginCodeFromIntent() {
        ExternalDeviceLoginDetails loginDetails = (ExternalDeviceLoginDetails) getIntent().getSerializableExtra("loginCode");
        viewModel.setLoginDetails(loginDetails);
    }

    private void showFirstHalf(String loginCode) {
        fillCodeBoxes(loginCode, binding.contentLayout);
    }

    private void showSecondHalf(String loginCode) {
        fillCodeBoxes(loginCode, binding.footerLayout);
    }

    private void observeCodeHalves() {
        viewModel.getFirstHalf().observe(this, this::showFirstHalf);
        viewModel.getSecondHalf().observe(this, this::showSecondHalf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value is set before observing, but LiveData still delivers its latest value once the
        // observers become active.
        readLoginCodeFromIntent();
        observeCodeHalves();
        viewModel.logScreenView(getLocalClassName(), "FollowFunctionAddPersonLoginCode");
    }
}
