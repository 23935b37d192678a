package app.api

/**
 * Retrofit interface of the active-campaign backend (base URL active_campaign_url). ServiceLocator
 * builds it; no request of it is made yet.
 */
interface ActiveCampaignService
