/*
 * Routes each Resource from a vacancy load into the view model. Success data replaces the vacancy,
 * an error carrying a message sets a generic error string, and any other value is ignored.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.detail

import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R
import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class VacancyCollector(private val model: TalentDetailViewModel) : FlowCollector<Resource<Match>> {

    override suspend fun emit(value: Resource<Match>) {
        if (value.isSuccess()) {
            model.getMutableVacancy().value = value.data
        } else if (value.isError() && value.error?.message != null) {
            model.errorMessage.value = R.string.error_occurred
        }
    }
}
