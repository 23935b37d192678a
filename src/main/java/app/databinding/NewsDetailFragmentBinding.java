/*
 * Binds the news detail screen to a News item and a NewsViewModel. Setters and invalidateAll set
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the
 * lock, and any set bit redraws every view. The view model formats the date, so the date stays
 * empty until both variables are set. A tap on the badge view goes through onShareClick to the
 * view model.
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
import com.velsazo.mijnstucommapp.models.news.News;
import com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel;
import com.velsazo.stucommdemo.R;

/**
 * News detail: the header image, the date, title and text of the item, and a share button.
 */
public class NewsDetailFragmentBinding extends NewsDetailBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each number is an index into the array that mapBindings returns. The private constructor
		// casts every slot to the view type it expects, so changing a slot here means changing it
		// there too.
		sViewsWithIds.put(R.id.image_container, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.info_layout, 4);
		sViewsWithIds.put(R.id.divider, 5);
		sViewsWithIds.put(R.id.card, 6);
		sViewsWithIds.put(R.id.date_container, 7);
		sViewsWithIds.put(R.id.thumbnail, 8);
		sViewsWithIds.put(R.id.date, 9);
		sViewsWithIds.put(R.id.badge, 10);
		sViewsWithIds.put(R.id.title, 11);
		sViewsWithIds.put(R.id.summary, 12);
		sViewsWithIds.put(R.id.body, 13);
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public NewsDetailFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// The array has 14 slots: the root at 0, plus the thirteen ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private NewsDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No LiveData is observed, so the local field count is 0 and onFieldChange declines every
		// change.
		super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0], (androidx.cardview.widget.CardView) bindings[6], (android.widget.RelativeLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3], (android.view.View) bindings[5]);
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
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Here news uses binding id 65 and viewModel uses 63; other ids leave the binding
		// unchanged and return false.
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
		// Any set bit rewrites every view. For example, setting only viewModel (0x2) still redraws
		// the title and body from the current news.
		if (dirtyFlags != 0)
		{
			String title = news != null ? news.getTitle() : null;
			String description = news != null ? news.getDescription() : null;
			String imageUrl = news != null ? news.getImageUrl() : null;
			// Needs both variables and is null when either is missing.
			String date = (news != null && viewModel != null) ? viewModel.formatPublishedDate(news) : null;
			TextViewBindingAdapter.setText(this.title, title);
			TextViewBindingAdapter.setText(this.date, date);
			// The summary and the thumbnail are hidden on every pass, whatever the data.
			BindingAdapters.setVisibleOrGone(this.summary, false);
			BindingAdapters.setHtmlText(this.body, description, true, false, null);
			// The image container is shown only for a non-empty URL, so null or "" hides it;
			// loadRoundedImage still receives that URL on the next step.
			BindingAdapters.setVisibleOrGone(this.imageContainer, imageUrl != null && !imageUrl.isEmpty());
			BindingAdapters.loadRoundedImage(this.image, imageUrl, null, false, false);
			BindingAdapters.setVisibleOrGone(this.thumbnail, false);
			// The listener is set again on each pass. onShareClick reads the fields when tapped,
			// so it uses the latest news and view model.
			this.badge.setOnClickListener(v -> onShareClick());
		}
	}

	@NonNull
	public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.news_detail_fragment, parent, attachToParent);
	}

	private void onShareClick()
	{
		// Either variable being null turns a tap into a no-op.
		if (viewModel != null && news != null)
		{
			viewModel.postOpenNews(news);
		}
	}
}
