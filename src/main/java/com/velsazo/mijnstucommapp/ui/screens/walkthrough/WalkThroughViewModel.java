package com.velsazo.mijnstucommapp.ui.screens.walkthrough;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.ResourceUtils;

import model.WalkThroughSlide;

import app.ui.BaseViewModel;

/**
 * Builds the onboarding slide list once, at construction, from three parallel resource arrays:
 * titles, descriptions and images. It publishes that list through slides. The pager reports its
 * position through setCurrentPage, which feeds pageIndex and, through it, the last-slide flag.
 * nextSlide moves forward by emitting currentPage + 1; past the last slide it navigates to the
 * Main destination and fires splashCompleteEvent, the same exit that skipToMain takes.
 */
public class WalkThroughViewModel extends BaseViewModel {

    public final MutableLiveData<ArrayList<WalkThroughSlide>> slides = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    /**
     * Only setCurrentPage changes this field. nextSlide emits currentPage + 1 without storing it,
     * so two nextSlide calls with no setCurrentPage between them both emit the same index.
     */
    private int currentPage;

    public WalkThroughViewModel() {
        loadSlides();
    }

    private void loadSlides() {

        ArrayList<WalkThroughSlide> localSlides = new ArrayList<>();

        ArrayList<String> dynamicTitles = new ArrayList<>(Arrays.asList(ResourceUtils.getStringArray(R.array.walkthrough_titles)));
        ArrayList<String> dynamicDescriptions = new ArrayList<>(Arrays.asList(ResourceUtils.getStringArray(R.array.walkthrough_descriptions)));
        int[] dynamicImages = ResourceUtils.getResourceIdArray(R.array.walkthrough_images);

        String timetableTitle = "Rooster";

        // The slide titled exactly "Rooster" gets its description from a separate string resource.
        // The swap runs before the length check and replaces an entry in place, so both lists keep
        // their sizes.
        if (dynamicTitles.indexOf(timetableTitle) != -1) {
            dynamicDescriptions.set(dynamicTitles.indexOf(timetableTitle), ResourceUtils.getString(R.string.walkthrough_override_timetable_description));
        }

        // All three arrays must have the same length. Otherwise an error is logged and an empty
        // list is published, and the walkthrough has no slides.
        if (dynamicTitles.size() != dynamicDescriptions.size() || dynamicImages.length != dynamicTitles.size()) {
            String errorMessage = className + "_createSlides: Different length in arrays for creating the walk through. Inspection required!";
            logger.logError(errorMessage, new Exception(errorMessage));
        } else {
            for (int i = 0; i < dynamicTitles.size(); i++) {
                WalkThroughSlide walkThroughSlide = new WalkThroughSlide();
                walkThroughSlide.setTitle(dynamicTitles.get(i));
                walkThroughSlide.setDescription(dynamicDescriptions.get(i));
                walkThroughSlide.setImage(dynamicImages[i]);
                localSlides.add(walkThroughSlide);
            }
        }

        slides.setValue(localSlides);
    }

    private boolean hasNextSlide() {
        if (slides.getValue() == null) return false;
        // With 3 slides, pages 0 and 1 have a next slide and page 2 does not. A null list counts
        // as having no next slide.
        return this.currentPage + 1 < slides.getValue().size();
    }

	/**
	 * Whether the given page index points to the last slide (also true when there are no slides).
	 */
	private Boolean isLastSlide(Integer integer) {
		return slides.getValue() == null || integer == slides.getValue().size() - 1;
	}

	/**
	 * Emits whether the current page is the last slide.
	 */
	public LiveData<Boolean> observeIsLastSlide() {
		return Transformations.map(pageIndex, this::isLastSlide);
	}

    /*
     * ---   Navigational actions.   ---
     */

    public void nextSlide() {
        if (hasNextSlide()) {
            pageIndex.setValue(this.currentPage + 1);
        } else {
            navigateToScreenWithArgs(R.id.Main);
            splashCompleteEvent.emitEmpty();
        }
    }

    public void setCurrentPage(int position) {
        this.currentPage = position;
        pageIndex.setValue(position);
    }

    public void skipToMain() {
        navigateToScreenWithArgs(R.id.Main);
        splashCompleteEvent.emitEmpty();
    }
}
