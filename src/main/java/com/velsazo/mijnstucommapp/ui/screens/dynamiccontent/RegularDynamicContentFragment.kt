/*
 * Shows general dynamic content; its "dynamicContent" key selects the default config provider and
 * repository.
 */
package com.velsazo.mijnstucommapp.ui.screens.dynamiccontent

import app.content.DynamicContentFragment
import app.databinding.DynamicContentBinding

class RegularDynamicContentFragment : DynamicContentFragment<DynamicContentBinding, DynamicContentViewModel>() {

    override fun setupViews() {
        viewModel.contentKey.value = "dynamicContent"
    }
}
