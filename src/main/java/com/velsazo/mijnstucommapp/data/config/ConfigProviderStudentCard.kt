package com.velsazo.mijnstucommapp.data.config

import app.studentcard.StudentCardPageType

/**
 * The "student_card" module: the pages of the student card, in their order, and what the card
 * shows. Without "tabs" only the student card page shows.
 */
class ConfigProviderStudentCard @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("student_card", configHandler) {

    fun getStudentCardTabsThatNeedToBeShown(): List<StudentCardPageType> {
        if (module?.has("tabs") != true) return listOf(StudentCardPageType.STUDENT_CARD)
        return readStringList("tabs").mapNotNull { key ->
            StudentCardPageType.values().firstOrNull { it.name.equals(key, ignoreCase = true) }
        }
    }

    fun getAmountOfTabs(): Int = getStudentCardTabsThatNeedToBeShown().size

    /**
     * The position of the page, or -1 when it is not shown.
     */
    fun getIndexOfTabType(type: StudentCardPageType): Int = getStudentCardTabsThatNeedToBeShown().indexOf(type)

    fun getPageTypeOfTabIndex(index: Int): StudentCardPageType? = getStudentCardTabsThatNeedToBeShown().getOrNull(index)

    /**
     * Every page but the library card reads the student card.
     */
    fun containsPageThatUsesStudentCard(): Boolean =
        getStudentCardTabsThatNeedToBeShown().any { it != StudentCardPageType.STUDENT_LIBRARY_CARD }

    fun areTabsEnabled(): Boolean = readBoolean("show_tabs", false)

    fun shouldShowStudentBirthDate(): Boolean = readBoolean("show_birth_date", true)

    fun shouldShowStudentPhoto(): Boolean = readBoolean("show_photo", true)

    fun shouldShowBarcodeOnStudentCard(): Boolean = readBoolean("show_barcode", false)

    fun getStudentCardFieldsToHideWhenEmpty(): Array<String> = readStringList("fields_hide_when_empty").toTypedArray()
}
