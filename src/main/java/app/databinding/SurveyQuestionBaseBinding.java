/*
 * Keeps final references to the views of a single survey question, supplied by a subclass
 * constructor that has already looked them up in the inflated layout, plus a view model slot for
 * that subclass to fill. Each view field is assigned once in the constructor and never changes
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel;

/**
 * Binding for the survey activity: one question with its text, the container its answers are put
 * in, and the continue button.
 */
public abstract class SurveyQuestionBaseBinding extends ViewDataBinding
{
	public final ConstraintLayout answersContainer;
	public final ConstraintLayout buttonContainer;
	public final Button continueButton;
	public final CardView cardPlaceholder;
	public final TextView subtitleText;
	public final ImageView iconView;
	public final TextView bodyText;
	public final RelativeLayout container;
	public final ImageView buttonBackground;
	public final TextView questionText;
	public final View spacerView;
	/**
	 * Left null by this class; only a subclass can assign the view model.
	 */
	protected SurveyViewModel mViewModel;

	protected SurveyQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout _answersContainer, ConstraintLayout _buttonContainer, Button _continueButton, CardView _cardPlaceholder, TextView _subtitleText, ImageView _iconView, TextView _bodyText, RelativeLayout _container, ImageView _buttonBackground, TextView _questionText, View _spacerView)
	{
		// The local field count tells the base binding how many observable slots to reserve for
		// change listeners.
		super(_bindingComponent, _root, _localFieldCount);
		this.answersContainer = _answersContainer;
		this.buttonContainer = _buttonContainer;
		this.continueButton = _continueButton;
		this.cardPlaceholder = _cardPlaceholder;
		this.subtitleText = _subtitleText;
		this.iconView = _iconView;
		this.bodyText = _bodyText;
		this.container = _container;
		this.buttonBackground = _buttonBackground;
		this.questionText = _questionText;
		this.spacerView = _spacerView;
	}
}
