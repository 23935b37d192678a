/*
 * Derives a modal dialog's display flags from the ModalDialogBuilder stored in modalDialog, and
 * tracks the text typed into its input. Most flags are LiveData mapped from modalDialog. Several
 * of these mappings force-unwrap the builder, so they throw if modalDialog is set to null.
 * handleAction emits a one-shot close event first, then runs either the button callback or the
 * value listener.
 */
package com.velsazo.mijnstucommapp.ui.views.modal_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.dialog.ModalDialogBuilder
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData

class ModalDialogViewModel : BaseViewModel() {

    val modalDialog = MutableLiveData<ModalDialogBuilder?>()
    /**
     * Starts as an empty string, so the length and max-length mappings see a non-null value before
     * any typing.
     */
    private val enteredValue = MutableLiveData("")
    val closeEvent = SingleEventLiveData<Any>()

    val toolbarTextColor2: Int
        get() = getToolbarTextColor()

    /**
     * Each read of this property builds a new mapped LiveData, so repeated accesses return
     * distinct objects; a null value counts as length 0.
     */
    val enteredLength: LiveData<Int?>
        get() = Transformations.map(enteredValue) { value: String? ->
            this.countCharacters(
                value
            )
        }

    val hasInput: LiveData<Boolean?>
        get() = Transformations.map(modalDialog) { input: ModalDialogBuilder? ->
            this.mapHasInput(
                input!!
            )
        }

    enum class ButtonType {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    // region Mappings / Transformations
    private fun mapHasInput(value: ModalDialogBuilder): Boolean {
        return value.hasInput
    }

    val isWithinMaxLength: LiveData<Boolean?>
        get() = Transformations.map(
            enteredValue
        ) { value: String? ->
            this.isWithinMaxLength(
                value
            )
        }

    /**
     * A value of up to 255 characters gives true; a 256-character value gives false.
     */
    private fun isWithinMaxLength(value: String?): Boolean {
        // Maximum number of characters allowed in the input
        return value!!.length <= 255

    }

    private fun countCharacters(value: String?): Int {
        return if (value != null) value.length else 0
    }
    // endregion

    // region Actions / Triggers
    fun handleAction(
        actionCallback: Runnable?,
        onValueEnteredCallback: ModalDialogFragment.OnValueEnteredListener?
    ) {
        // The close event is emitted before either callback runs. When a button callback is given,
        // the entered value is not delivered to the listener.
        closeEvent.emitEmpty()

        if (actionCallback != null) {
            actionCallback.run()
        } else if (onValueEnteredCallback != null) {
            val value = enteredValue.value
            onValueEnteredCallback.onValueEntered(value)
        }
    }

    fun setEnteredValue(value: CharSequence) {
        enteredValue.value = value.toString()
    }

    val alignButtonsVertical: LiveData<Boolean?>
        get() = Transformations.map(
            modalDialog
        ) { value: ModalDialogBuilder? ->
            this.mapAlignButtonsVertical(
                value!!
            )
        }

    private fun mapAlignButtonsVertical(value: ModalDialogBuilder): Boolean {
        return value.alignButtonsVertical
    }

    fun getButtonVisible(type: ButtonType?): LiveData<Boolean?> {
        return Transformations.map(modalDialog) { value: ModalDialogBuilder? ->
            this.isButtonVisible(
                type,
                value!!
            )
        }
    }

    private fun isButtonVisible(type: ButtonType?, value: ModalDialogBuilder): Boolean {
        // Any type other than NEGATIVE or NEUTRAL, including null, is treated as POSITIVE. A
        // button is hidden only when its literal text is null or empty and its resource id is 0;
        // for example, an empty negativeButtonText with negativeButtonTextId 0 hides the negative
        // button.
        return when (type) {
            ButtonType.NEGATIVE -> !(value.negativeButtonText.isNullOrEmpty() && value.negativeButtonTextId == 0)
            ButtonType.NEUTRAL -> !(value.neutralButtonText.isNullOrEmpty() && value.neutralButtonTextId == 0)
            else -> !(value.positiveButtonText.isNullOrEmpty() && value.positiveButtonTextId == 0)
        }
    }

    val showTitle: LiveData<Boolean?>
        get() = Transformations.map(modalDialog) { value: ModalDialogBuilder? ->
            this.shouldShowTitle(
                value
            )
        }

    private fun shouldShowTitle(value: ModalDialogBuilder?): Boolean {
        // The title shows if the title id is nonzero, or if the formatted title or the plain title
        // is non-empty.
        return value!!.titleId != 0 || !value.formattedTitle.isNullOrEmpty() || !value.title.isNullOrEmpty()
    }

    val showSubTitle: LiveData<Boolean?>
        get() = Transformations.map(modalDialog) { value: ModalDialogBuilder? ->
            this.shouldShowSubTitle(
                value
            )
        }

    private fun shouldShowSubTitle(value: ModalDialogBuilder?): Boolean {
        // Unlike the title and header checks, a null builder gives false here instead of throwing.
        return value != null && (!value.subTitle.isNullOrEmpty() || value.subTitleId != 0)
    }

    val showHeaderImage: LiveData<Boolean?>
        get() = Transformations.map(modalDialog) { value: ModalDialogBuilder? ->
            this.shouldShowHeaderImage(
                value
            )
        }

    private fun shouldShowHeaderImage(value: ModalDialogBuilder?): Boolean {
        // The header shows when either image id is nonzero.
        return value!!.headerImageId != 0 || value.headerDrawableId != 0
    }

    companion object
    // endregion
}
