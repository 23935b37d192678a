/*
 * A mutable holder of overlay settings in which several setters write the same field: setIconRes
 * and setImageRes; setDescription, setMessage and setText; setLoadingState and setLoading; and
 * setButtonAction, setOnButtonClick, onRetry and setOnPrimaryAction. Whichever of these aliases is
 * called last decides the value. Fields keep Java's defaults, so an unset resource id or colour
 * reads as 0 and an unset description as null.
 */
package app.overlay;

import androidx.lifecycle.LiveData;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a fullscreen overlay shows: the overlay layout, icon, title, description, button text and
 * colours, the loading state that the layout follows, the delay before it shows and the action of
 * its button. It is handed to the FullscreenOverlay screen as the "fullscreen_overlay" argument.
 */
public class FullscreenOverlayStateBinding implements Serializable {

    private int layoutRes;
    private int iconRes;
    private int titleRes;
    /**
     * description and descriptionRes are separate fields, and nothing here chooses between them
     * when both are set.
     */
    private String description;
    private int descriptionRes;
    private int buttonTextRes;
    private int backgroundColor;
    private int textColor;
    private int delay;
    /**
     * transient: the loading state and the button action are left out when the object is
     * serialized, so a copy read back from its serialized form has both as null.
     */
    private transient LiveData<Boolean> loadingState;
    private transient Function0<Unit> buttonAction;

    /**
     * Wraps a Java Runnable as a Kotlin no-argument function returning Unit, so Java setters and
     * Kotlin readers share one field. A null action stays null rather than becoming a no-op.
     */
    private static Function0<Unit> toFunction(Runnable action) {
        if (action == null) {
            return null;
        }
        return () -> {
            action.run();
            return Unit.INSTANCE;
        };
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void layout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setImageRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessage(String description) {
        this.description = description;
    }

    public void setText(String description) {
        this.description = description;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public void setDescriptionRes(int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public void setButtonTextRes(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void setLoadingState(LiveData<Boolean> loadingState) {
        this.loadingState = loadingState;
    }

    public void setLoading(LiveData<Boolean> loadingState) {
        this.loadingState = loadingState;
    }

    /**
     * Returns the same field as getOnPrimaryAction, whichever setter filled it.
     */
    public Function0<Unit> getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(Runnable action) {
        this.buttonAction = toFunction(action);
    }

    public void setOnButtonClick(Runnable action) {
        this.buttonAction = toFunction(action);
    }

    public void onRetry(Runnable action) {
        this.buttonAction = toFunction(action);
    }

    public Function0<Unit> getOnPrimaryAction() {
        return buttonAction;
    }

    /**
     * Stores the Kotlin function as it is, without wrapping, unlike the Runnable setters.
     */
    public void setOnPrimaryAction(Function0<Unit> action) {
        this.buttonAction = action;
    }
}
