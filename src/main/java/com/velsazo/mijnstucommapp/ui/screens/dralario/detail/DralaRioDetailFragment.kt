/*
 * Shows the details of a DralaRio passed in the fragment arguments under the key "exam". When a
 * value is present, it hands it to the shared DralaRioViewModel through selectExam, binds both to
 * the layout, and gives the detail list a BindingListAdapter. It then watches the view model's
 * hide-when-empty event, turns each posted resource id into a string array, and passes that array
 * back to the view model. A companion binding adapter, "registerBtnText", sets the registration
 * button's label from the status code.
 */
package com.velsazo.mijnstucommapp.ui.screens.dralario.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Observer
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel
import com.velsazo.stucommdemo.R
import app.databinding.DralaRioFragmentDetailBinding as DralaRioDetailBinding

class DralaRioDetailFragment :
    BaseBindingFragment<DralaRioDetailBinding, DralaRioViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.exam_registration_fragment_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extraValuesPassed = arguments?.containsKey("exam")!!
        // All binding setup below happens only when "exam" holds a non-null value; in every other
        // case only the message observer is wired.
        if (extraValuesPassed) {
            if (arguments?.getSerializable("exam") != null) {
                // The value is cast to a nullable DralaRio, so selectExam is called only for a
                // non-null value.
                val registration = arguments?.getSerializable("exam") as DralaRio?
                registration?.let { viewModel.selectExam(it) }
                binding.registration = registration
                binding.viewModel = viewModel
                binding.genericDetailList.adapter = BindingListAdapter<Any>(R.layout.item_generic_detail)
                binding.genericDetailList.isNestedScrollingEnabled = false
            }
        }
        // Runs whether or not an exam was bound, so the hide-when-empty event is observed in every
        // case.
        observeMessages()
    }

    private fun observeMessages() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.hideWhenEmptyFieldsEvent.observe(viewLifecycleOwner,
            Observer { messageId: Int? ->
                val messages: Array<String>? = context?.resources?.getStringArray(messageId!!)
                messages?.let {
                    viewModel.setHideWhenEmptyFields(it)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        @BindingAdapter("registerBtnText")
        fun setButtonText(view: Button, registration: DralaRio?) {
            // A null registration, a null status, or any code other than the four below leaves the
            // text empty; for example, a REGISTERED code gives the exam_deregister string.
            var text = ""
            when (registration?.status?.code) {
                DralaRioViewModel.ExamStatusCode.OPEN.code ->
                    text = view.resources.getString(R.string.exam_register)
                DralaRioViewModel.ExamStatusCode.REGISTERED.code ->
                    text = view.resources.getString(R.string.exam_deregister)
                DralaRioViewModel.ExamStatusCode.PENDING_REGISTRATION.code ->
                    text = view.resources.getString(R.string.exam_pending_registration)
                DralaRioViewModel.ExamStatusCode.PENDING_DEREGISTRATION.code ->
                    text = view.resources.getString(R.string.exam_pending_deregistration)
            }
            view.text = text
        }
    }
}
