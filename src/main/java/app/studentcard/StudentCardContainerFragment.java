/*
 * Shows a student card from the view model's LiveData and keeps screen brightness in step with it.
 * Brightness goes to full when a card with a non-empty barcode value arrives and the view model
 * allows the barcode, and onPause puts back the level read in onViewCreated. onResume feeds the
 * current card through the same handler. The static helpers load barcode and logo images with
 * Glide, either from a URL or from Base64 text.
 */
package app.studentcard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velsazo.mijnstucommapp.models.user.StudentCard;
import com.velsazo.mijnstucommapp.models.user.StudentCardLogo;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;

import app.databinding.StudentCardBinding;
import app.ui.BaseBindingFragment;
import app.util.ErrorLogger;
import app.util.ViewUtils;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import app.text.StringUtils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class StudentCardContainerFragment extends BaseBindingFragment<StudentCardBinding, StudentCardViewModel>
{
    /**
     * Level captured in onViewCreated, before any card raises it.
     */
    private Float savedBrightness;
    
    private void onStudentCardChanged(final StudentCard studentCard) {
        this.binding.setStudentCard(studentCard);
        // Brightness is only raised here; a card without a usable barcode leaves the level as it
        // is.
        if (studentCard != null && studentCard.getStudentBarcode() != null && studentCard.getStudentBarcode().getValue() != null && !studentCard.getStudentBarcode().getValue().isEmpty() && ((StudentCardViewModel)this.viewModel).shouldShowBarcode()) {
            ViewUtils.setScreenBrightness(1.0f, this.getActivity());
        }
    }
    
    /**
     * Undecodable text is logged along with the text itself and, like a missing context, hides the
     * view (GONE); otherwise Glide loads the bytes with drawable as the error fallback.
     */
    private static void loadBase64Image(final ImageView imageView, final String s, final Drawable drawable) {
        byte[] decode = null;
        try {
            decode = Base64.decode(s, 0);
        }
        catch (IllegalArgumentException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("StudentCardContainerFragment()_loadBase64 threw an error: ");
            sb.append(ex.getMessage());
            sb.append(". Parsing failed with the following imageBlob: ");
            sb.append(s);
            ErrorLogger.logError(sb.toString(), new IllegalArgumentException(ex));
        }
        if (decode != null && imageView.getContext() != null) {
            ((RequestBuilder)Glide.with(imageView.getContext()).asBitmap().load(decode).error(drawable)).apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(final GlideException glideException, final Object o, final Target<Bitmap> target, final boolean b) {
                    // Without a fallback drawable a failed load hides the view; returning false in
                    // both callbacks lets Glide still set the error drawable or the bitmap.
                    if (drawable == null) {
                        imageView.setVisibility(8);
                    }
                    return false;
                }
                
                @Override
                public boolean onResourceReady(final Bitmap bitmap, final Object o, final Target<Bitmap> target, final DataSource dataSource, final boolean b) {
                    imageView.setVisibility(0);
                    return false;
                }
            }).into(imageView);
        }
        else {
            imageView.setVisibility(8);
        }
    }
    
    public static void setBarcodeImage(final ImageView imageView, final String s) {
        // Empty text and the literal "AA==" both count as no barcode; no fallback is passed, so a
        // failed decode or load hides the view.
        if (!StringUtils.isEmpty(s) && !s.equals("AA==")) {
            loadBase64Image(imageView, s, null);
        }
        else {
            imageView.setVisibility(8);
        }
    }
    
    public static void setLogoImage(final ImageView imageView, final StudentCardLogo studentCardLogo, final Drawable drawable) {
        // Type "url" loads data as a URL and "base64" decodes it; other types leave the view
        // untouched, while a missing logo, type or data shows the fallback drawable.
        if (studentCardLogo != null && !StringUtils.isEmpty(studentCardLogo.getType()) && !StringUtils.isEmpty(studentCardLogo.getData())) {
            if (studentCardLogo.getType().equals("url")) {
                if (StringUtils.isNotEmpty(studentCardLogo.getData())) {
                    ((RequestBuilder)Glide.with(imageView.getContext()).load(studentCardLogo.getData()).error(drawable)).into(imageView);
                }
            }
            else if (studentCardLogo.getType().equals("base64")) {
                loadBase64Image(imageView, studentCardLogo.getData(), drawable);
            }
        }
        else {
            imageView.setImageDrawable(drawable);
        }
    }
    
    private void observeStudentCard() {
        ((StudentCardViewModel)this.viewModel).getStudentCardLiveData().observe(this.getViewLifecycleOwner(), card -> this.onStudentCardChanged(card));
    }
    
    @Override
    protected int getLayoutId() {
        return com.velsazo.stucommdemo.R.layout.student_card_container_fragment;
    }
    
    /**
     * Left empty, so activity navigation callbacks do not run onStartInternal for this screen.
     */
    @Override
    public void onNavigationChanged() {
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Restores the saved level so full brightness does not outlast this screen.
        ViewUtils.setScreenBrightness(this.savedBrightness, this.getActivity());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Raises brightness again for a barcode that is still shown after a pause.
        this.onStudentCardChanged(((StudentCardViewModel)this.viewModel).getStudentCardLiveData().getValue());
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.savedBrightness = ViewUtils.getScreenBrightness(this.getActivity());
        this.observeStudentCard();
    }
    
    @Override
    public ViewModelProvider createViewModelFactory() {
        // Scopes the view model to the parent fragment, so this screen shares its
        // StudentCardViewModel with that parent.
        return new ViewModelProvider(this.getParentFragment());
    }
}
