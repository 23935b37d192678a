/*
 * Turns a talent Profile's answers into at most three summary rows, for study, work and language,
 * and publishes them through stepItems. applyProfile walks every question key of profile.answers,
 * picks a row by the first answer's category, and joins the answer titles into that row's title.
 * Rows that end with no title are dropped. onContinue and clearPendingDialog forward to the wizard
 * view model and do nothing until setWizardViewModel has been given a non-null one.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.preferences

import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.ListItem
import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Profile
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R

class TalentWizardStepPreferencesViewModel : BaseViewModel() {

	private var wizardViewModel: TalentWizardViewModel? = null

	val stepItems: MutableLiveData<List<ListItem>> = MutableLiveData()

	init {
		// Starting with an empty list gives observers a non-null value before applyProfile runs.
		stepItems.value = ArrayList(0)
	}

	fun applyProfile(profile: Profile) {
		var study = ListItem(R.string.talent_wizard_preferences_study)
		var work = ListItem(R.string.talent_wizard_preferences_work)
		var language = ListItem(R.string.talent_wizard_preferences_language)
		var answerList: List<Answer>?

		val size = profile.answers.size()
		for (i in 0 until size) {
			val questionKey = profile.answers.keyAt(i)
			answerList = profile.answers[questionKey] as List<Answer>?

			if (hasAnswers(answerList)) {
				val firstAnswer = answerList!![0]

				// A first answer without a category stops the whole method after logging.
				// stepItems keeps its previous value, and any rows built from earlier keys are
				// thrown away.
				if (isCategoryMissing(firstAnswer)) {
					logger.logError(className + "_onSetProfile firstAnswer or getCategory() == null", NullPointerException())
					return
				}

				// Only the first answer's category selects the row, and other categories are
				// ignored. Two keys with the category "job" both append to the work row.
				when (firstAnswer.category) {
					"education" -> study = appendAnswers(study, answerList)
					"job" -> work = appendAnswers(work, answerList)
					"language" -> language = appendAnswers(language, answerList)
				}
			}
		}

		val list: ArrayList<ListItem> = ArrayList()

		if (!(study.title.isNullOrEmpty()))
			list.add(study)

		if (!(work.title.isNullOrEmpty()))
			list.add(work)

		if (!(language.title.isNullOrEmpty()))
			list.add(language)

		stepItems.value = list
	}

	private fun isCategoryMissing(firstAnswer: Answer?): Boolean {
		return firstAnswer?.category == null
	}

	private fun hasAnswers(answerList: List<Answer>?): Boolean {
		return (answerList != null && answerList.isNotEmpty())
	}

	private fun appendAnswers(item: ListItem, answerList: List<Answer>): ListItem {
		// The first answer's answerType decides how the whole list is handled.
		if (answerList[0].answerType == "map")
			return appendMapAnswers(item, answerList)

		// For example, answers titled "Math" and then "Art" on an empty row give the title
		// "Math,\nArt".
		for (answer in answerList) {
			if (item.title.isNullOrEmpty())
				item.title = answer.title
			else
				item.title = item.title + ",\n" + answer.title
		}

		return item
	}

	private fun appendMapAnswers(item: ListItem, answerList: List<Answer>): ListItem {
		var radius: CharSequence = ""
		var city: CharSequence = ""

		for (answer in answerList) {
			// Takes the first and third components of Answer as title and key, so this depends on
			// the order in which Answer's properties are declared.
			val (title, _, key) = answer

			if (key == "radius") {
				if (title != null)
					radius = title
			} else if (key == "city_name") {
				if (title != null)
					city = title
			}
		}

		// Location text is added only when both a radius and a city name were found. If a key
		// repeats, the later answer wins. The format string receives the city first and the radius
		// second.
		if (radius.isNotEmpty() && city.isNotEmpty()) {
			val mapInfo = String.format(ResourceUtils.getString(R.string.talent_preferences_map), city, radius)
			if (item.title.isNullOrEmpty())
				item.title = mapInfo
			else
				item.title = "${item.title},\n$mapInfo"
		}

		return item
	}

	fun onContinue() {
		wizardViewModel?.nextStep()
	}

	override fun clearPendingDialog() {
		wizardViewModel?.clearPendingDialog()
	}

	fun setWizardViewModel(wizardViewModel: TalentWizardViewModel?) {
		this.wizardViewModel = wizardViewModel
	}
}
