/*
 * Shows dynamic content for education by setting contentKey to "education" in setupViews.
 */
package com.velsazo.mijnstucommapp.ui.screens.dynamiccontent

import app.content.DynamicContentFragment
import app.databinding.DynamicContentBinding

class EducationDynamicContentFragment :
    DynamicContentFragment<DynamicContentBinding, DynamicContentViewModel>() {

    override fun setupViews() {
        viewModel.contentKey.value = "education"
    }
}
