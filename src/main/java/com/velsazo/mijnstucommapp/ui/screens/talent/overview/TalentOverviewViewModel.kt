/*
 * Exposes the matches as a MediatorLiveData that passes on only successful loads, while each
 * load's LOADING state drives isLoading. onStart loads normally, and hiding the connection banner
 * reloads with refreshing set. Each load attaches a new repository LiveData for the current talent
 * hash in place of the last.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.repository.TalentRepository
import app.resource.Resource
import app.ui.BaseViewModel
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R

/** The user's Talent matches, loaded for the stored Talent profile. */
class TalentOverviewViewModel : BaseViewModel() {

    private val repository = TalentRepository()
    private val matches = MediatorLiveData<List<Match>>()
    private var source: LiveData<Resource<List<Match>>>? = null

    fun getMatches(): LiveData<List<Match>> = matches

    fun getPlaceholderRes(): Int = R.drawable.ic_talent

    override fun onStart() {
        loadMatches(false)
    }

    override fun hideConnectionBanner() {
        super.hideConnectionBanner()
        loadMatches(true)
    }

    fun openMatch(match: Match) {
        navigateToScreenWithArgs(R.id.TalentDetail, false, "VACANCY_ITEM", match)
    }

    /**
     * Deletes the stored Talent profile; once the backend has removed it the profile counts as not
     * sent, so the Talent item starts again at TalentStart.
     */
    fun deleteProfile() {
        repository.deleteTalentProfile(repository.getTalentHash()) { response ->
            if (response.error == null) {
                repository.clearTalentProfileSent()
                navigateToScreenWithArgs(R.id.TalentStart)
            } else {
                tabSelectedEvent.value = R.string.error_occurred
            }
        }
    }

    private fun loadMatches(refreshing: Boolean) {
        // Removing the old source first leaves only one attached, so a slower earlier load cannot
        // overwrite the matches after a reload.
        source?.let { matches.removeSource(it) }
        val newSource = repository.getMatches(repository.getTalentHash(), refreshing)
        source = newSource
        matches.addSource(newSource) { resource ->
            isLoading.value = resource.status == com.velsazo.mijnstucommapp.models.enums.Status.LOADING
            // A failed load leaves the last list shown; a success with null data shows an empty
            // list.
            if (resource.isSuccess()) {
                matches.value = resource.data ?: emptyList()
            }
        }
    }
}
