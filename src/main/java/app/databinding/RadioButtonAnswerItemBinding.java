/*
 * Binds one answer row of a survey question as a radio button labelled with the answer option's
 * value. Three variables can be set: the answer option, the question and the survey view model.
 * Each setter flips its own dirty bit (0x1, 0x2, 0x4) and asks for a rebind, while 0x8 marks a
 * full rebind. executeBindings snapshots and clears the bits, then sets the text only when the
 * option bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.feedback.AnswerOption;
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion;
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout radio_button_answer_item.
 */
public class RadioButtonAnswerItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// No view carries a mapped id, so mapBindings fills only slot 0 with the root.
		sViewsWithIds = null;
	}

	public final RadioButton radioButton;
	protected AnswerOption answerOption;
	protected FeedbackQuestion question;
	protected SurveyViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RadioButtonAnswerItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private RadioButtonAnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// The layout's root is itself the RadioButton, so slot 0 is cast directly.
		this.radioButton = (RadioButton) bindings[0];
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
			// 0x8 is the full-rebind bit, one above the three variable bits.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Ids 109, 110 and 63 select answerOption, question and viewModel. Any other id returns
		// false and leaves the state as it was.
		if (109 == variableId)
		{
			setAnswerOption((AnswerOption) variable);
		}
		else if (110 == variableId)
		{
			setQuestion((FeedbackQuestion) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((SurveyViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setAnswerOption(AnswerOption answerOption)
	{
		this.answerOption = answerOption;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(109);
		super.requestRebind();
	}

	public AnswerOption getAnswerOption()
	{
		return answerOption;
	}

	public void setQuestion(FeedbackQuestion question)
	{
		this.question = question;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(110);
		super.requestRebind();
	}

	public FeedbackQuestion getQuestion()
	{
		return question;
	}

	public void setViewModel(SurveyViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public SurveyViewModel getViewModel()
	{
		return viewModel;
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
		AnswerOption answerOption = this.answerOption;
		FeedbackQuestion question = this.question;
		SurveyViewModel viewModel = this.viewModel;
		// 0x9 is the option bit 0x1 plus the full-rebind bit 0x8. Setting only the question (0x2)
		// or the view model (0x4) therefore leaves the text as it is.
		if ((dirtyFlags & 0x9L) != 0)
		{
			// A null option clears the label.
			this.radioButton.setText(answerOption != null ? answerOption.getValue() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
