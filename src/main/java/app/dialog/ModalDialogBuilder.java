/*
 * Holds every setting of one modal dialog in plain fields, read back through getters. Many
 * differently named setters write the same field: for example setPositiveButton, setPositiveText,
 * okButton and setPositiveRes all set positiveButtonTextId, and their matching getters read it
 * back. A string and a resource id for the same text are kept in separate fields, and setting one
 * never clears the other. Button actions are Kotlin Function0 values, and setters that take a
 * Runnable wrap it through toFunction. The action fields are transient, so after Java
 * serialization the actions of the copy are null while all texts, ids and flags remain.
 */
package app.dialog;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The content of a modal dialog: title, subtitle, description, header image and up to three
 * buttons (positive, neutral, negative) with their actions. It is handed to the ModalDialog and
 * StatusMessage screens as the "modal_dialog" argument. Texts are given as a string or as a string
 * resource id; a button shows when it has either. The "first" button is the positive one and the
 * "second" button the neutral one.
 */
public class ModalDialogBuilder implements Serializable {

    private String title;
    private String formattedTitle;
    private int titleId;
    private String subTitle;
    private int subTitleId;
    private String description;
    private int descriptionId;
    private int headerBackgroundColor;
    private int headerImageId;
    private int headerDrawableId;
    private String positiveButtonText;
    private int positiveButtonTextId;
    private String neutralButtonText;
    private int neutralButtonTextId;
    private String negativeButtonText;
    private int negativeButtonTextId;
    /**
     * Transient: these lambdas are not written by Java serialization, so they come back null in a
     * deserialized copy.
     */
    private transient Function0<Unit> positiveAction;
    private transient Function0<Unit> neutralAction;
    private transient Function0<Unit> negativeAction;
    /**
     * Cancelable is the only flag that starts as true; every other boolean starts false and every
     * id starts at 0.
     */
    private boolean cancelable = true;
    private boolean dismissOnTouch;
    private boolean hasTwoButtons;
    private boolean hasInput;
    private boolean alignButtonsVertical;

    private static Function0<Unit> toFunction(Runnable action) {
        if (action == null) {
            // A null Runnable stays null instead of becoming a no-op, so callers can still tell
            // that no action was given.
            return null;
        }
        // Runs the Runnable and returns Unit.INSTANCE, since a Function0<Unit> must return a
        // value.
        return () -> {
            action.run();
            return Unit.INSTANCE;
        };
    }

    // region Title
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Sets only the string title; titleId keeps any id set earlier.
        this.title = title;
    }

    public void setTitle(int titleId) {
        // setTitle(int), setTitleRes and title all write titleId, and getTitleId and getTitleRes
        // both read it.
        this.titleId = titleId;
    }

    public String getFormattedTitle() {
        return formattedTitle;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTitleRes() {
        return titleId;
    }

    public void setTitleRes(int titleId) {
        this.titleId = titleId;
    }

    public void title(int titleId) {
        this.titleId = titleId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubtitle(String subTitle) {
        // The only setter for the subtitle text, and it takes a string only.
        this.subTitle = subTitle;
    }

    public int getSubTitleId() {
        return subTitleId;
    }
    // endregion

    // region Description
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription(int descriptionId) {
        // setDescription(int), setDescriptionRes, setMessage(int), setMessageRes,
        // setMessageResource and body all write descriptionId.
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionRes(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getMessage() {
        // Message is the same field as description, so getMessage and getDescription always return
        // the same string.
        return description;
    }

    public void setMessage(String description) {
        this.description = description;
    }

    public void setMessage(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public int getMessageRes() {
        return descriptionId;
    }

    public void setMessageRes(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setMessageResource(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void body(int descriptionId) {
        this.descriptionId = descriptionId;
    }
    // endregion

    // region Header
    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        // The header color is stored as a plain int, with 0 when it has not been set.
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public int getHeaderImageId() {
        return headerImageId;
    }

    public int getHeaderDrawableId() {
        return headerDrawableId;
    }

    public void setHeaderImageRes(int headerDrawableId) {
        // This writes headerDrawableId, the field read by getHeaderDrawableId.
        this.headerDrawableId = headerDrawableId;
    }
    // endregion

    // region Positive (first) button
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public int getPositiveButtonTextId() {
        return positiveButtonTextId;
    }

    public void setPositiveButtonText(int textId) {
        // This and the other int setters of this region, from setPositiveButton to
        // setPositiveButtonRes, all write positiveButtonTextId.
        this.positiveButtonTextId = textId;
    }

    public void setPositiveButton(int textId) {
        this.positiveButtonTextId = textId;
    }

    public void setPositiveText(int textId) {
        this.positiveButtonTextId = textId;
    }

    public void setPositiveLabel(int textId) {
        this.positiveButtonTextId = textId;
    }

    public void okButton(int textId) {
        this.positiveButtonTextId = textId;
    }

    public String getButtonText() {
        // The plain "button" text is the positive button's string, the same field that
        // getPositiveButtonText returns.
        return positiveButtonText;
    }

    public void setButtonText(String text) {
        // The only setter for the positive button's string text.
        this.positiveButtonText = text;
    }

    public void setFirstButtonTextRes(int textId) {
        this.positiveButtonTextId = textId;
    }

    public int getPositiveRes() {
        return positiveButtonTextId;
    }

    public void setPositiveRes(int textId) {
        this.positiveButtonTextId = textId;
    }

    public int getPositiveButtonRes() {
        return positiveButtonTextId;
    }

    public void setPositiveButtonRes(int textId) {
        this.positiveButtonTextId = textId;
    }

    public Function0<Unit> getPositiveAction() {
        return positiveAction;
    }

    public void setPositiveAction(Function0<Unit> action) {
        // Stores the Kotlin function as given. A literal null argument needs a cast, because the
        // Runnable overload also accepts null.
        this.positiveAction = action;
    }

    public void setPositiveAction(Runnable action) {
        // Each Runnable setter of this region replaces the single positive action, so the last
        // call wins.
        this.positiveAction = toFunction(action);
    }

    public void setPositiveButtonCallback(Runnable action) {
        this.positiveAction = toFunction(action);
    }

    public void setOnPositiveClick(Runnable action) {
        this.positiveAction = toFunction(action);
    }

    public void setFirstButtonAction(Runnable action) {
        this.positiveAction = toFunction(action);
    }

    public void listenerOK(Runnable action) {
        this.positiveAction = toFunction(action);
    }

    public Function0<Unit> getOnPositive() {
        // getOnPositive and getPositiveAction return the same field.
        return positiveAction;
    }

    public void setOnPositive(Function0<Unit> action) {
        this.positiveAction = action;
    }
    // endregion

    // region Neutral (second) button
    public String getNeutralButtonText() {
        return neutralButtonText;
    }

    public int getNeutralButtonTextId() {
        return neutralButtonTextId;
    }

    public void setNeutralLabel(int textId) {
        // setNeutralLabel and setSecondButtonTextRes both write the neutral id, because the second
        // button is the neutral one.
        this.neutralButtonTextId = textId;
    }

    public void setSecondButtonTextRes(int textId) {
        this.neutralButtonTextId = textId;
    }

    public void setSecondButtonText(String text) {
        // The only setter for the neutral button's string text.
        this.neutralButtonText = text;
    }

    public Function0<Unit> getNeutralAction() {
        return neutralAction;
    }

    public void setNeutralAction(Runnable action) {
        // setNeutralAction, setSecondButtonCallback and setSecondButtonAction all replace the
        // single neutral action.
        this.neutralAction = toFunction(action);
    }

    public void setSecondButtonCallback(Runnable action) {
        this.neutralAction = toFunction(action);
    }

    public void setSecondButtonAction(Runnable action) {
        this.neutralAction = toFunction(action);
    }
    // endregion

    // region Negative button
    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public int getNegativeButtonTextId() {
        return negativeButtonTextId;
    }

    public void setNegativeButton(int textId) {
        // setNegativeButton, setNegativeText, setNegativeLabel, cancelButton, setNegativeRes and
        // setNegativeButtonRes all write negativeButtonTextId.
        this.negativeButtonTextId = textId;
    }

    public void setNegativeText(int textId) {
        this.negativeButtonTextId = textId;
    }

    public void setNegativeLabel(int textId) {
        this.negativeButtonTextId = textId;
    }

    public void cancelButton(int textId) {
        this.negativeButtonTextId = textId;
    }

    public int getNegativeRes() {
        return negativeButtonTextId;
    }

    public void setNegativeRes(int textId) {
        this.negativeButtonTextId = textId;
    }

    public int getNegativeButtonRes() {
        return negativeButtonTextId;
    }

    public void setNegativeButtonRes(int textId) {
        this.negativeButtonTextId = textId;
    }

    public Function0<Unit> getNegativeAction() {
        return negativeAction;
    }

    public void setNegativeAction(Runnable action) {
        // The Runnable is wrapped by toFunction, so a null Runnable clears the action.
        this.negativeAction = toFunction(action);
    }

    public Function0<Unit> getOnNegative() {
        // getOnNegative and getNegativeAction return the same field.
        return negativeAction;
    }

    public void setOnNegative(Function0<Unit> action) {
        // Stores the Kotlin function unchanged; like the other actions it is lost by
        // serialization.
        this.negativeAction = action;
    }
    // endregion

    public boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setIsCancelable(boolean cancelable) {
        // setIsCancelable and setCancelable write the same flag.
        this.cancelable = cancelable;
    }

    public boolean getDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public boolean getHasTwoButtons() {
        return hasTwoButtons;
    }

    public void setHasTwoButtons(boolean hasTwoButtons) {
        // The flag is stored only; nothing in this class links it to which button texts are set.
        this.hasTwoButtons = hasTwoButtons;
    }

    public boolean getHasInput() {
        return hasInput;
    }

    public boolean getAlignButtonsVertical() {
        return alignButtonsVertical;
    }
}
