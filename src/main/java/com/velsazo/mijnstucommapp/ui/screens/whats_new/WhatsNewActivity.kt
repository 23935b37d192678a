/*
 * Lists feature highlights, passed in through the launching intent, in a data-bound RecyclerView.
 * onCreate puts the extra's list into the view model's LiveData. It also attaches a
 * BindingListAdapter that exposes the view model to each row. The layout's featureHighlights
 * binding then hands the list to showFeatureHighlights, which forwards it to that adapter. In dark
 * mode the navigation bar is painted black.
 */
package com.velsazo.mijnstucommapp.ui.screens.whats_new

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight
import com.velsazo.stucommdemo.R
import app.databinding.WhatsNewActivityBinding
import app.ui.BaseActivity
import app.ui.BindingListAdapter

class WhatsNewActivity : BaseActivity<WhatsNewActivityBinding, WhatsNewViewModel>() {
    override fun getLayoutId(): Int = R.layout.whats_new_activity

    //----------------------------------------------------------------------------------------------
    // RecyclerView
    //----------------------------------------------------------------------------------------------
    companion object
    {
        @BindingAdapter("featureHighlights")
        @JvmStatic
        fun showFeatureHighlights(view: RecyclerView, itemList: List<FeatureHighlight>)
        {
            submitItems(view, itemList)
        }

        // The generic type is not checked at runtime, so this relies on the RecyclerView already
        // holding the BindingListAdapter attached in onCreate.
        @Suppress("UNCHECKED_CAST")
        fun submitItems(recyclerView: RecyclerView, items: List<FeatureHighlight>)
        {
            val adapter = recyclerView.adapter as BindingListAdapter<FeatureHighlight>
            adapter.setItems(items)
        }
    }

    //----------------------------------------------------------------------------------------------
    // BaseActivity
    //----------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val adapter = BindingListAdapter<FeatureHighlight>(R.layout.whats_new_list_item)
        // Binding variable id under which the list items get the view model
        adapter.setExtraVariable(63, viewModel)

        // A missing extra, or one that is not a list, makes this cast throw.
        val items = intent.getSerializableExtra("FEATURE_HIGHLIGHTS") as ArrayList<FeatureHighlight>
        viewModel.featureHighlights.setValue(items)

        binding.featureList.setAdapter(adapter)
    }

    override fun onResume()
    {
        // This runs on every resume, so the fade transition is applied again each time the screen
        // comes back.
        super.onResume()

        // first parameter animates the page coming in, second the page going out
        this.overridePendingTransition(R.anim.enter_anim_master_detail_fade_in, R.anim.exit_anim_master_detail_fade_out)
    }

    override fun applyNavigationBarColor()
    {
        if (viewModel.isDarkModeEnabled) {
            window.navigationBarColor = Color.BLACK
        }
    }
}
