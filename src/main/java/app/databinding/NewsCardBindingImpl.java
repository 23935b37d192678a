/*
 * Binds one dashboard news card to a News item and a DashboardViewModel. Setters mark dirty bits
 * and request a rebind. executeBindings uses those bits to choose what to redraw: the text views
 * only when the news bit (0x1) or the full-rebind bit (0x4) is set, and the click listener for any
 * bit. No LiveData is watched, so onFieldChange declines every change.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.news.News;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_news_recycler_card_item.
 */
public class NewsCardBindingImpl extends NewsCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_view, 1);
		sViewsWithIds.put(R.id.date_view, 2);
		// Slot 0 is the root LinearLayout and slots 1 to 3 are the three text views, which is why
		// mapBindings is given 4.
		sViewsWithIds.put(R.id.body_view, 3);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public NewsCardBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private NewsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means there are no local observable fields.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// 0x4 is the full-rebind bit; 0x1 is news and 0x2 is viewModel.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// In this binding, news uses id 24 and viewModel uses 63; any other id returns false.
		if (24 == variableId)
		{
			setNews((News) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setNews(News news)
	{
		this.news = news;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		News news = this.news;
		DashboardViewModel viewModel = this.viewModel;
		// 0x5 means news or full rebind. A view model change alone (0x2) skips the text, since
		// none of these views read the view model.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.titleView.setText(news != null ? news.getTitle() : null);
			// The date and the HTML body are shown as the news list and detail show them.
			BindingAdapters.setFormattedText(this.dateView, news != null ? news.getDatePublished() : null);
			BindingAdapters.setHtmlText(this.bodyView, news != null ? news.getDescription() : null, true, false, null);
		}
		// 0x7 covers all three bits. The listener reads the fields when tapped, so taps are
		// ignored while news or viewModel is null.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.layout.setOnClickListener(v -> {
				if (this.viewModel != null && this.news != null)
				{
					this.viewModel.navigateToNewsDetail(this.news);
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
