/*
 * Shows one event passed in the fragment arguments under the key "events", with a header image
 * that overlaps the scrolling content. bindPassedEvent must run before setupHeaderImage, because
 * the header logic reads the event from the binding. A global layout listener keeps a spacer 20 dp
 * shorter than the measured header. The listener is stored in a field so onDestroyView can remove
 * it. Share requests from the view model's eventSelection become a share-text intent.
 */
package com.velsazo.mijnstucommapp.ui.screens.events.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.databinding.EventsDetailFragmentBinding as FragmentEventsDetailBinding
import app.ui.BaseBindingFragment
import app.util.GeneralUtils
import app.util.IntentUtils
import com.velsazo.mijnstucommapp.models.event.Event
import com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel
import com.velsazo.stucommdemo.R

class EventsDetailFragment : BaseBindingFragment<FragmentEventsDetailBinding?, EventsViewModel?>() {
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun bindPassedEvent() {
        // With no arguments the method logs and returns, leaving binding.event unset, so the
        // header then treats the event as having no image.
        if (arguments == null) {
            val msg = "${className}_setPassedEventsItemOnBinding: getArguments == null!"
            viewModel!!.logger.logError(msg, IllegalStateException(msg))
            return
        }

        // The cast throws if the entry is absent or is not an Event.
        val event = requireArguments().getSerializable("events") as Event

        binding!!.event = event
        // Applied at once so the event is on the binding before setupHeaderImage reads it.
        binding!!.executePendingBindings()
    }

    private fun setupHeaderImage() {
        val hasImage = !binding!!.event?.imageUrl.isNullOrEmpty()

        if (hasImage) {
            // Only events with an image get this transparent header height; otherwise the header
            // height is left unchanged.
            val headerImageHeightPx = resources.getDimension(R.dimen.news_detail_header_image_height_with_image).toInt()
            binding!!.svEventsDetail.setTransparentHeaderHeight(headerImageHeightPx)
        }

        val vto = binding!!.root.viewTreeObserver
        if (vto.isAlive) {
            // This runs on every global layout pass, not once; adjustHeaderHeight changes the
            // spacer only when the header's height has changed.
            val listener = ViewTreeObserver.OnGlobalLayoutListener { adjustHeaderHeight() }
            globalLayoutListener = listener
            vto.addOnGlobalLayoutListener(listener)
        }
    }

    private fun adjustHeaderHeight() {
        val measuredHeight = binding!!.ivEventsDetailHeader.measuredHeight

        // A height of zero means the header has not been measured yet; the next layout pass tries
        // again.
        if (measuredHeight > 0) {
            val overlap = GeneralUtils.dpToPx(20)
            // Example: if dpToPx(20) returns 40, a 200 px header gives a 160 px spacer.
            val spacerHeight = measuredHeight - overlap

            // Only a change asks for another layout; otherwise each pass would start the next.
            if (binding!!.vEventsDetailHeaderSpacer.layoutParams.height != spacerHeight) {
                binding!!.vEventsDetailHeaderSpacer.layoutParams.height = spacerHeight
                binding!!.vEventsDetailHeaderSpacer.requestLayout()
            }
        }
    }

    private fun observeEvents() {
        viewModel!!.eventSelection.observe(viewLifecycleOwner) { event: Event? ->
            this.shareEvent(
                event
            )
        }
    }

    private fun shareEvent(event: Event?) {
        if (event != null) {
            IntentUtils.shareText(event.title ?: "", event.description ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindPassedEvent()
        setupHeaderImage()
        observeEvents()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setForeground exists only from API 23 (M), so older devices show the header
            // without the gradient.
            binding!!.ivEventsDetailHeader.foreground =
                context?.let { ContextCompat.getDrawable(it, R.drawable.header_gradient) }
        }
    }

    override fun getLayoutId(): Int = R.layout.events_detail_fragment

    override fun onDestroyView() {
        globalLayoutListener?.let { listener ->
            val vto = activity?.window?.decorView?.viewTreeObserver
            if (vto != null && vto.isAlive) {
                vto.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        super.onDestroyView()
    }
}
