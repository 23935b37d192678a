/*
 * Holds the views of a student card, a photo, a logo, a badge, two containers and the label, name,
 * number, date and validity texts, along with the card data and view model that a subclass binds.
 * The card data has an abstract setter. The view model has none here, so it is managed by the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.user.StudentCard;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;

public abstract class StudentCardBinding extends ViewDataBinding
{
	public final ImageView photo;
	public final ImageView logo;
	public final LinearLayout firstContainer;
	public final LinearLayout secondContainer;
	public final TextView firstLabel;
	public final ImageView badge;
	public final TextView nameText;
	public final TextView numberText;
	public final TextView dateText;
	public final TextView validText;
	protected StudentCard studentCard;
	protected StudentCardViewModel viewModel;

	/**
	 * Ten view arguments, five of them TextView and three ImageView, map by position to the
	 * fields, so the argument order matters.
	 */
	protected StudentCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView _photo, ImageView _logo, LinearLayout _firstContainer, LinearLayout _secondContainer, TextView _firstLabel, ImageView _badge, TextView _nameText, TextView _numberText, TextView _dateText, TextView _validText)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.photo = _photo;
		this.logo = _logo;
		this.firstContainer = _firstContainer;
		this.secondContainer = _secondContainer;
		this.firstLabel = _firstLabel;
		this.badge = _badge;
		this.nameText = _nameText;
		this.numberText = _numberText;
		this.dateText = _dateText;
		this.validText = _validText;
	}

	public abstract void setStudentCard(StudentCard _studentCard);
}
