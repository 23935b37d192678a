/*
 * Base for repositories that run a NetworkCall and publish its progress into a MutableLiveData of
 * Resource. execute enqueues the call and then posts a loading state. When the callback fires,
 * postResult writes the response state, then posts either a success marker or an error resource,
 * and logs any response error. fetch and both createLiveData helpers take the success-marker path,
 * while fetchRefreshing takes the error-resource path. The service getters hand out API instances
 * from the ServiceLocator singleton.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.api.ConfigApi;
import app.api.HubspotApi;
import app.api.JobsAndSurveysApi;
import app.api.StudentApi;
import app.di.ServiceLocator;

import app.util.ErrorLogger;

import app.network.NetworkCall;

import app.network.NetworkResponse;

import app.resource.Resource;

public class BaseRepository extends BaseRepository2 {
    /**
     * Holds the runtime subclass name, so log entries identify the concrete repository.
     */
    protected final String tag = this.getClass().getSimpleName();

    private void postResult(MutableLiveData result,
                            boolean loadSuccess,
                            NetworkResponse error) {
        // setValue delivers synchronously and must run on the main thread, whereas the postValue
        // below is queued. Observers therefore get the response state first and the final state
        // afterwards.
        result.setValue(Resource.fromResponse(error));
        if (loadSuccess) {
            result.postValue(Resource.success());
        } else {
            result.postValue(Resource.fromError(error));
        }

        if (error.getError() != null)
            ErrorLogger.logResponse(tag, error);
    }

    public <T> void fetch(final NetworkCall<T> networkCall, MutableLiveData<Resource<T>> result) {
        execute(networkCall, result, false, true);
    }

    public <T> void fetchRefreshing(final NetworkCall<T> networkCall, MutableLiveData<Resource<T>> result, boolean refreshing) {
        execute(networkCall, result, refreshing, false);
    }

    public <T> void execute(final NetworkCall<T> networkCall, MutableLiveData<Resource<T>> result, boolean refreshing, boolean loadSuccess) {
        networkCall.enqueue(response -> postResult(result, loadSuccess, response), refreshing);
        result.postValue(Resource.loading());
    }

    protected <T> MutableLiveData<Resource<T>> createLiveData(final NetworkCall<T> networkCall) {
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();

        fetch(networkCall, data);
        return data;
    }

    protected <T> MutableLiveData<Resource<T>> createLiveDataRefreshing(final NetworkCall<T> networkCall, boolean refreshing) {
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();

        execute(networkCall, data, refreshing, true);
        return data;
    }

    public ConfigApi getAuthService() {
        return ServiceLocator.getInstance().getConfigService();
    }

    public HubspotApi getCardService() {
        return ServiceLocator.getInstance().getDemoAppLoginService();
    }

    public StudentApi getStudentApi() {
        return ServiceLocator.getInstance().getExplorerService();
    }

    public JobsAndSurveysApi getSurveyService() {
        return ServiceLocator.getInstance().getTerraService();
    }

}
