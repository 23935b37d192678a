/*
 * Shows the dashboard as a list of cards. setItems stores the card list with a spacer entry in
 * front and refreshes everything. getItemViewType turns each DashboardItemType into an integer
 * code, and onCreateViewHolder turns that code back into an inflated layout wrapped in a view
 * holder. Every data-binding card gets the shared DashboardViewModel. onBindViewHolder is empty,
 * so nothing is set per position after a holder is created.
 */
package app.dashboard

import app.util.ErrorLogger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardEnrollmentProgressCardBinding
import app.databinding.DashboardResultsCardBinding
import app.databinding.DashboardDeprecatedNotificationCardBinding
import app.databinding.DashboardNewsRecyclerBinding
import app.databinding.DashboardTimetableCardBinding
import app.databinding.DashboardUpdateNotificationCardBinding
import app.ui.SpacerViewHolder
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel
import com.velsazo.stucommdemo.R
import app.dashboard.viewholders.EnrollmentProgressViewHolder
import app.dashboard.viewholders.NewsViewHolder
import app.dashboard.viewholders.ResultsViewHolder
import app.dashboard.viewholders.TimetableViewHolder

class DashboardAdapter(
    private val viewModel: DashboardViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = DashboardAdapter::class.java.simpleName

    /**
     * Stays empty, with a count of 0, until setItems first runs. After that, index 0 always holds
     * the EMPTY spacer.
     */
    private var items: List<DashboardItemType> = listOf()

    fun setItems(dashboardItems: List<DashboardItemType>) {
        // List equality compares elements in order, so an equal list returns early without
        // refreshing the view.
        if (dashboardItems == items) {
            return
        }
        // Copies into a new mutable list, so the caller's list is not changed. Putting EMPTY at
        // index 0 moves every card down one position. For example, [TIMETABLE, NEWS] becomes
        // [EMPTY, TIMETABLE, NEWS], with view types 99, 2 and 4.
        items = dashboardItems.toMutableList().apply {
            // Insert blank item at the top
            add(0, DashboardItemType.EMPTY)
        }

        // Tells RecyclerView to treat every position as changed, because no finer change
        // information is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches in onCreateViewHolder. Changing a number here
        // without changing it there gives the wrong layout or the fallback layout.
        return when (val infoBox = items[position]) {
            DashboardItemType.EMPTY -> 99 // 99 is 'empty transparent item'
            DashboardItemType.UPDATE_NOTIFICATION -> 0
            DashboardItemType.DEPRECATED_NOTIFICATION -> 1
            DashboardItemType.TIMETABLE -> 2
            DashboardItemType.RESULTS -> 3
            DashboardItemType.NEWS -> 4
            DashboardItemType.ENROLLMENT_PROGRESS -> 5
            else -> {
                // Logs a new IllegalStateException to record where this happened, then falls back
                // to code 0, the update notification layout.
                ErrorLogger.logError(
                    "$logTag _getItemViewType() - infoBox is unknown: $infoBox",
                    IllegalStateException()
                )
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both notification cards need no special holder, so their binding root is wrapped in
            // SpacerViewHolder after the view model is attached.
            0 -> {
                // Binding for update notification
                val notificationBinding: DashboardUpdateNotificationCardBinding = DashboardUpdateNotificationCardBinding.inflate(inflater, parent, false)
                notificationBinding.viewModel = viewModel
                SpacerViewHolder(notificationBinding.root)
            }
            1 -> {
                // Binding for deprecated notification
                val deprecationBinding: DashboardDeprecatedNotificationCardBinding = DashboardDeprecatedNotificationCardBinding.inflate(inflater, parent, false)
                deprecationBinding.viewModel = viewModel
                SpacerViewHolder(deprecationBinding.root)
            }
            2 -> {
                val timetableBinding: DashboardTimetableCardBinding = DashboardTimetableCardBinding.inflate(inflater, parent, false)
                timetableBinding.viewModel = viewModel
                // The timetable, results, news and enrollment cards pass their binding, the view
                // model and the lifecycle owner to their own holder classes.
                TimetableViewHolder(
                    timetableBinding,
                    viewModel,
                    lifecycleOwner
                )
            }
            3 -> {
                val resultsBinding: app.databinding.DashboardResultsCardBinding = app.databinding.DashboardResultsCardBinding.inflate(inflater, parent, false)
                resultsBinding.viewModel = viewModel
                ResultsViewHolder(
                    resultsBinding,
                    viewModel,
                    lifecycleOwner
                )
            }
            4 -> {
                val newsBinding: DashboardNewsRecyclerBinding = DashboardNewsRecyclerBinding.inflate(inflater, parent, false)
                newsBinding.viewModel = viewModel
                NewsViewHolder(
                    newsBinding,
                    viewModel,
                    lifecycleOwner
                )
            }

            5 -> {
                val enrollmentProgressBinding: DashboardEnrollmentProgressCardBinding = DashboardEnrollmentProgressCardBinding.inflate(inflater, parent, false)
                enrollmentProgressBinding.viewModel = viewModel
                EnrollmentProgressViewHolder(
                    enrollmentProgressBinding,
                    viewModel,
                    lifecycleOwner
                )
            }
            // The spacer is inflated from a plain layout with no binding or view model, so it only
            // takes up space at the top.
            99 -> {
                // 99 is 'empty transparent item' does not have a viewModel attached since it's just a spacer thing
                SpacerViewHolder(
                    inflater.inflate(
                        R.layout.recycler_item_transparent_header,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any code not handled above is logged as an error. A generic detail layout is
                // still returned, because this method must always give RecyclerView a holder.
                val message =
                    logTag + " onCreateViewHolder: Unable to determine view type. Should never happen!! Inspection required; viewType: " + viewType
                ErrorLogger.logError(message, IllegalStateException())
                SpacerViewHolder(
                    inflater.inflate(
                        R.layout.item_generic_detail,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
