/*
 * Loads the student card and the library cards for the configured tabs and reports them as one
 * combined Cards object. getCards publishes a loading state and calls loadCards, which resets the
 * shared Cards, works out how many responses to expect and attaches one-shot observers to each
 * network LiveData. Each observer stores its data and any error code in the shared Cards. On its
 * final response it bumps responseCount, and once that count reaches tabCount, success and then
 * idle are published.
 */
package app.repository;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudentCard;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.models.user.LibraryCards;
import com.velsazo.mijnstucommapp.models.user.StudentCard;

import java.util.List;

import app.network.ApiError;

import app.util.ErrorLogger;

import app.resource.Resource;
import app.resource.ResourceState;

import app.studentcard.StudentCardPageType;

public class StudentCardRepository extends BaseRepository {
    private static StudentCardRepository instance;
    private final ConfigProviderStudentCard configProvider;
    /**
     * Created once in getCards and returned to every caller, so all callers share one stream.
     */
    private MediatorLiveData<ResourceState<Cards>> cardsData;
    /**
     * Filled in by both card observers, and replaced with an empty Cards at the start of each
     * load.
     */
    private Cards cards;
    /**
     * Set while responses are outstanding; it makes loadCards ignore calls until notifyIfAllLoaded
     * clears it.
     */
    private boolean isLoading = false;
    private int responseCount;
    private int tabCount;

    private StudentCardRepository() {
        this.configProvider = new ConfigProviderStudentCard();
    }

    public static StudentCardRepository getInstance() {
        if (instance == null) {
            instance = new StudentCardRepository();
        }
        return instance;
    }

    private MutableLiveData<Resource<LibraryCards>> loadLibraryCards(boolean force) {
        return createLiveDataRefreshing(getStudentApi().getLibraryCards(), force);
    }

    /**
     * Counts the expected responses. The library tab counts once, and the student card, info and
     * internship tabs together count once, so the result is 0, 1 or 2. For example, [STUDENT_CARD,
     * STUDENT_INFO, STUDENT_LIBRARY_CARD] gives 2.
     */
    private int countVisibleTabs(List<StudentCardPageType> cardTabs) {
        int count = 0;

        if (cardTabs.contains(StudentCardPageType.STUDENT_LIBRARY_CARD)) {
            count++;
        }

        if (cardTabs.contains(StudentCardPageType.STUDENT_CARD)
                || cardTabs.contains(StudentCardPageType.STUDENT_INFO)
                || cardTabs.contains(StudentCardPageType.STUDENT_INTERNSHIP)) {
            count++;
        }

        return count;
    }

    private MutableLiveData<Resource<StudentCard>> loadStudentCards(boolean force) {
        return createLiveDataRefreshing(getStudentApi().getStudentCard(), force);
    }

    private void loadCards(boolean forceFetch) {
        if (isLoading) {
            return;
        }

        List<StudentCardPageType> cardTabs = configProvider.getStudentCardTabsThatNeedToBeShown();

        cards = new Cards(null, null, null);

        tabCount = countVisibleTabs(cardTabs);

        if (tabCount > 0) {
            isLoading = true;
        }

        responseCount = 0;
        if (configProvider.containsPageThatUsesStudentCard()) {
            observeStudentCard(forceFetch);
        }

        if (configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_LIBRARY_CARD) != -1) {
            observeLibraryCards(forceFetch);
        }
    }

    private void observeLibraryCards(boolean forceFetch) {
        MutableLiveData<Resource<LibraryCards>> call = loadLibraryCards(forceFetch);
        call.observeForever(new Observer<Resource<LibraryCards>>() {
            @Override
            public void onChanged(Resource<LibraryCards> response) {
                if (response == null) {
                    return;
                }

                // Errors with status code -200 are skipped here. Any other error is logged and may
                // set the combined status code.
                if (response.isError() && response.getError().getStatusCode() != -200) {
                    ErrorLogger.logError(tag + "_loadStudentCard(); contains error: " + response.getError().getMessage() + " " + response.getError().getErrorType() + "; with code: " + response.getError().getStatusCode(), new Exception(response.getError().getDetails()));
                    setErrorFromResponse(response.getError());
                }
                if (response.hasData()) {
                    cards.setLibraryCards(response.getData());
                }

                // Only the RESPONSE status ends this observer: it counts once, may publish the
                // result and then detaches, so later emissions on this LiveData are ignored.
                if (response.status == Status.RESPONSE) {
                    responseCount++;
                    notifyIfAllLoaded();
                    call.removeObserver(this);
                }
            }
        });
    }

    private void observeStudentCard(boolean forceFetch) {
        MutableLiveData<Resource<StudentCard>> call = loadStudentCards(forceFetch);
        call.observeForever(new Observer<Resource<StudentCard>>() {
            @Override
            public void onChanged(Resource<StudentCard> response) {
                if (response == null) {
                    return;
                }

                if (response.isError() && response.getError().getStatusCode() != -200) {
                    ErrorLogger.logError(tag + "_loadStudentCard(); contains error: " + response.getError().getMessage() + " " + response.getError().getErrorType() + "; with code: " + response.getError().getStatusCode(), new Exception(response.getError().getDetails()));
                    setErrorFromResponse(response.getError());
                }
                if (response.hasData()) {
                    cards.setStudentCard(response.getData());
                }
                if (response.status == Status.RESPONSE) {
                    responseCount++;
                    notifyIfAllLoaded();
                    call.removeObserver(this);
                }
            }
        });
    }

    private void notifyIfAllLoaded() {
        // Both values are set synchronously, so observers see success with the combined cards and
        // then idle. isLoading is cleared between the two.
        if (responseCount == tabCount) {
            cardsData.setValue(ResourceState.success(cards));
            isLoading = false;
            cardsData.setValue(ResourceState.idle());
        }
    }

    private void setErrorFromResponse(ApiError details) {
        // A stored code below 404, or equal to 0, is replaced, while a code of 404 or higher
        // stays. For example, a stored 401 becomes the new code, a stored 500 is kept, and a null
        // stored code is never replaced.
        if (cards.getStatusCode() != null && (cards.getStatusCode() < 404 || cards.getStatusCode() == 0)) {
            cards.setStatusCode(details.getStatusCode());
        }
    }

    public MutableLiveData<ResourceState<Cards>> getCards(boolean forceFetch) {
        if (cardsData == null) {
            cardsData = new MediatorLiveData<>();
        }
        // setValue requires the main thread. The loading state is published even when loadCards
        // then returns early because a load is already running.
        cardsData.setValue(ResourceState.loading());

        loadCards(forceFetch);

        return cardsData;
    }
}
