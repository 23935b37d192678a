/*
 * Holds the views of a news detail screen, a scroll view holding header and image containers, a
 * thumbnail, a badge and the title, date, summary and body texts, together with the news item and
 * view model that a subclass binds. Only the news has an abstract setter and a getter here. The
 * view model has neither, so a subclass manages it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.news.News;
import com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class NewsDetailBinding extends ViewDataBinding
{
	public final RelativeLayout headerLayout;
	public final CardView card;
	public final RelativeLayout imageContainer;
	public final ImageView image;
	public final RelativeLayout dateContainer;
	public final ImageView thumbnail;
	public final ImageView badge;
	public final LinearLayout infoLayout;
	public final TextView title;
	public final TextView date;
	public final TextView summary;
	public final TextView body;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final View divider;
	protected News news;
	protected NewsViewModel viewModel;

	/**
	 * Fourteen view arguments follow the three base arguments, and each one is stored in the field
	 * of the same name. Swapping two arguments of the same type would still compile but would bind
	 * the wrong view.
	 */
	protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout _headerLayout, CardView _card, RelativeLayout _imageContainer, ImageView _image, RelativeLayout _dateContainer, ImageView _thumbnail, ImageView _badge, LinearLayout _infoLayout, TextView _title, TextView _date, TextView _summary, TextView _body, NestedScrollViewWithTransparentHeader _scrollView, View _divider)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.headerLayout = _headerLayout;
		this.card = _card;
		this.imageContainer = _imageContainer;
		this.image = _image;
		this.dateContainer = _dateContainer;
		this.thumbnail = _thumbnail;
		this.badge = _badge;
		this.infoLayout = _infoLayout;
		this.title = _title;
		this.date = _date;
		this.summary = _summary;
		this.body = _body;
		this.scrollView = _scrollView;
		this.divider = _divider;
	}

	public abstract void setNews(News _news);

	public News getNews() { return news; }
}
