/*
 * Binds one news row of the overview to a News item and a NewsViewModel, without watching any
 * LiveData. The setters for the two variables, and invalidateAll, set dirty bits and request a
 * rebind: 0x1 for news, 0x2 for viewModel and 0x4 for a full rebind. executeBindings clears the
 * bits under the lock and, whenever any bit was set, rewrites the title, date, image and both
 * click listeners. Taps go through onItemClick and onImageClick, which read the current fields and
 * forward the item to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One news item in the news overview: image, date and title; a tap opens the item, a tap on the image opens the image.
 */
public class NewsOverviewItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root card; slots 1 to 4 are the views listed here and are cast in the same
		// order by the private constructor.
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.date, 3);
		sViewsWithIds.put(R.id.title, 4);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.ImageView image;
	@NonNull
	public final android.widget.TextView date;
	@NonNull
	public final android.widget.TextView title;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.news.News news;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public NewsOverviewItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// The array has 5 slots: the root card plus the four ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private NewsOverviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means there are no observable fields, which is why onFieldChange returns false.
		super(bindingComponent, root, 0);
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.container = (android.widget.LinearLayout) bindings[1];
		this.image = (android.widget.ImageView) bindings[2];
		this.date = (android.widget.TextView) bindings[3];
		this.title = (android.widget.TextView) bindings[4];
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Here news uses binding id 65 and viewModel uses 63; other ids return false without
		// changing anything.
		if (65 == variableId)
		{
			setNews((com.velsazo.mijnstucommapp.models.news.News) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setNews(@Nullable com.velsazo.mijnstucommapp.models.news.News news)
	{
		this.news = news;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.news.News getNews()
	{
		return news;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.news.News news = this.news;
		com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel viewModel = this.viewModel;
		// Any set bit redraws the whole row. For example, setting only viewModel (0x2) also
		// reloads the image and resets the title.
		if (dirtyFlags != 0)
		{
			String title = news != null ? news.getTitle() : null;
			String imageUrl = news != null ? news.getImageUrl() : null;
			// The view model formats the date, so the text is null until both news and viewModel
			// are set.
			String date = (news != null && viewModel != null) ? viewModel.formatDateText(news) : null;
			TextViewBindingAdapter.setText(this.title, title);
			TextViewBindingAdapter.setText(this.date, date);
			// The image is hidden for a null or empty URL; loadImage is still called with that
			// URL.
			BindingAdapters.setVisibleOrGone(this.image, imageUrl != null && !imageUrl.isEmpty());
			BindingAdapters.loadImage(this.image, imageUrl, null, null);
			// Both listeners are replaced on each pass and read the fields only when tapped.
			this.container.setOnClickListener(v -> onItemClick());
			this.image.setOnClickListener(v -> onImageClick());
		}
	}

	@NonNull
	public static NewsOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.news_overview_item, parent, attachToParent);
	}

	private void onItemClick()
	{
		// The null checks make a tap before both variables are bound do nothing.
		if (viewModel != null && news != null)
		{
			viewModel.onNewsItemClicked(news);
		}
	}

	private void onImageClick()
	{
		// As with the row tap, nothing happens while news or viewModel is null.
		if (viewModel != null && news != null)
		{
			viewModel.onImageClicked(news);
		}
	}
}
