/*
 * Displays one job vacancy. The fragment reads a job id from its arguments, asks the view model to
 * load that job, and binds each non-null vacancy it emits into the layout. When the view model
 * emits an apply event, the vacancy goes to the contact activity. An OK result from that activity
 * is passed back to the view model, matched by request code 234.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.JobsDetailFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.collect
import app.ui.TabSelectionListener
import app.util.setLoaderColor
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactRequestResult
import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy
import com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeActivity
import com.velsazo.stucommdemo.R

class JobsDetailFragment : BaseBindingFragment<JobsDetailFragmentBinding, JobsDetailViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int =
        R.layout.jobs_detail_fragment

    /**
     * Sends the vacancy as the "vacancyKey" extra. The code 234 must stay equal to the one checked
     * in onActivityResult.
     */
    private fun startContactMeActivity(vacancy: Vacancy){
        val intent = Intent(context, JobsContactMeActivity::class.java).apply {
            putExtra("vacancyKey", vacancy )
        }
        startActivityForResult(intent, 234)
    }

    private fun setupSubscribers (){
        collect(viewModel.vacancyUiState){ uiState->
            uiState.data?.let {
                binding.vacancy = it
                // Applies the new vacancy to the views at once instead of on the next frame.
                binding.executePendingBindings()
            }
        }

        // Observing with the view lifecycle stops events after the view is destroyed. Null events
        // are skipped.
        viewModel.applyEvent.observe(viewLifecycleOwner, {
            it?.let {
                startContactMeActivity(it)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK){
            val result = data?.extras?.get("contactRequestResult") as ContactRequestResult
            viewModel.onContactRequestResult(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(viewModel))

        binding.progressBar.setLoaderColor(viewModel.getIconColor())

        // Without arguments, only an error is logged and nothing is loaded, but the subscribers
        // below are still set up.
        if (arguments == null){
            val errorMsg = "${className}_setPassedNewsItemOnBinding: getArguments == null!"
            viewModel.logger.logError(errorMsg, IllegalStateException(errorMsg))
        }
        else {
            // "JobId" is read as a Serializable and cast to Int.
            val intentJobId = requireArguments().getSerializable("JobId") as Int
            viewModel.loadJobDetails(intentJobId)
        }
        setupSubscribers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
