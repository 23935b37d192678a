/*
 * Binds one result row card to a Result and a ResultsOverviewViewModel. setResult and setViewModel
 * each set a dirty bit and request a rebind. executeBindings then asks the view model for
 * subtitles, the mark text, the mark tint and the row's content description, built from the result
 * and the view model's config, and writes them into the card's views. A click on the inner
 * container calls navigateToDetail with whichever result is set at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.data.config.ResultInfoType;

/**
 * Implements ClickHandler so that clickListener calls onClick with callback id 1.
 */
public class ResultItemBinding extends ResultsListItemBinding implements app.binding.listeners.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so all 7 slots from mapBindings hold bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ResultItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.card.setTag(null);
        this.image.setTag(null);
        // container is private to this class. It carries the click listener, the selectable
        // background and the content description.
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.infoText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.binding.listeners.ViewClickListener(this, 1);
        // Runs after clickListener exists, so the first pass can attach it under 0x4.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone overlaps flag0 (0x7), 0x4 and 0x5, so the first pass writes every view and
            // attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setResult((com.velsazo.mijnstucommapp.models.results.Result) variable);
        }
        else if (63 == variableId) {

            setViewModel((com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.velsazo.mijnstucommapp.models.results.Result Result) {
        this.result = Result;
        synchronized(this) {
            // Bit 0x1 selects every text write, including extraText through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects the flag0 writes but not extraText. setViewModel alone gives 0x2,
            // and 0x2 & 0x5 is 0, so the long name is neither re-read nor rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // result
        com.velsazo.mijnstucommapp.models.results.Result result = this.result;
        // viewModel
        com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.navigateToDetail(result);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter called during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultLongName = null;
        com.velsazo.mijnstucommapp.models.results.Result result = this.result;
        com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel viewModel = this.viewModel;
        java.lang.String resultMark = null;
        int resultTypeLabelRes = 0;
        java.lang.String viewModelConfigResultTitleResultConfig = null;
        java.lang.String viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1 = null;
        java.lang.String viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2 = null;
        boolean showSubtitle1 = false;
        boolean showSubtitle2 = false;
        boolean viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1JavaLangStringEmpty = false;
        boolean viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2JavaLangStringEmpty = false;
        com.velsazo.mijnstucommapp.data.config.ConfigProviderResults viewModelConfig = null;
        java.lang.String resultTypeLabelIViewModelConfigTypeLabel = null;

        // Nonzero for any of the three bits. It selects the reads and writes shared by result and
        // view model changes.
        long flag0 = dirtyFlags & 0x7L;
        if (flag0 != 0) {
            // The long name is read only for a new result or invalidateAll, matching the 0x5 write
            // below.
            if ((dirtyFlags & 0x5L) != 0) {
                if (result != null) {
                    resultLongName = result.getLongName();
                }
            }
            if (result != null) {
                resultMark = result.getMark();
            }
            if (viewModel != null) {
                // The result is passed even when null. The config is read once and reused for the
                // mark colour, title and mark text calls.
                viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1 = viewModel.formatResultInfo(result, ResultInfoType.SUBTITLE_1);
                viewModelConfig = viewModel.getConfig();
                viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2 = viewModel.formatResultInfo(result, ResultInfoType.SUBTITLE_2);
            }
            // TextUtils.isEmpty is true for both null and "". Without a view model, both subtitles
            // are null and both lines are hidden.
            viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1JavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1);
            viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2JavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2);
            // Without a view model, the tint stays 0 and the content description and mark text
            // stay null.
            if (viewModel != null) {
                // read viewModel.getMarkColor(resultMark, viewModel.getConfig())
                resultTypeLabelRes = viewModel.getMarkColor(resultMark, viewModelConfig);
                // read viewModel.getResultTitle(result, viewModel.getConfig())
                viewModelConfigResultTitleResultConfig = viewModel.getResultTitle(result, viewModelConfig);
                // read viewModel.formatMark(resultMark, viewModel.getConfig())
                resultTypeLabelIViewModelConfigTypeLabel = viewModel.formatMark(resultMark, viewModelConfig);
            }
            showSubtitle1 = !viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1JavaLangStringEmpty;
            showSubtitle2 = !viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2JavaLangStringEmpty;
        }
        if (flag0 != 0) {
            // Tints the image with the value getMarkColor returned for the result's mark.
            app.ui.BindingAdapters.setImageTint(this.image, resultTypeLabelRes, false);
            app.ui.BindingAdapters.setContentDescriptionOrHide(this.container, viewModelConfigResultTitleResultConfig);
            // titleText shows subtitle 1 and detailText shows subtitle 2. Each is gone when its
            // text is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFormatResultInfoResultResultInfoTypeSUBTITLE1);
            app.ui.BindingAdapters.setVisibleOrGone(this.titleText, showSubtitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelFormatResultInfoResultResultInfoTypeSUBTITLE2);
            app.ui.BindingAdapters.setVisibleOrGone(this.detailText, showSubtitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, resultTypeLabelIViewModelConfigTypeLabel);
        }
        // The click listener and selectable background are set only on invalidateAll. They never
        // change with result or view model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
            app.ui.BindingAdapters.setSelectableBackground(this.container, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // extraText shows the result's long name, or null when no result is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, resultLongName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
