/*
 * Loads the user's cards from the repository into `cards` and derives everything the student card
 * screen shows from that value, the selected tab and the chosen programme. The constructor,
 * onStart and hideConnectionBanner each start a load. Each load copies every non-null data payload
 * into `cards`. Tab titles, content state, placeholders, page and disclaimer visibility, programme
 * lists, logo, barcode and borrower id are built as LiveData from `cards`, `selectedTab`,
 * `programIndex` and the inherited `isLoading`. The public static wrappers near the end take a
 * view model and forward to its private checks, so code that only holds the instance can reach the
 * same rules.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_card;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.dropdown.DropdownLine;
import app.dropdown.DropdownSection;
import app.dropdown.LineType;
import app.repository.StudentCardRepository;
import app.resource.ResourceState;
import app.resource.ResourceStatus;
import app.studentcard.CardsLoadingFunction;
import app.studentcard.EmptyStateFunction;
import app.studentcard.ProgrammeLogoFunction;
import app.studentcard.StudentCardPageType;
import app.studentcard.StudentCardTabFunction;
import app.studentcard.TabDetailsFunction;
import app.studentcard.TabLiveFunction;
import app.styleable.StyleableIds;
import app.text.StringUtils;
import app.ui.BaseViewModel;
import app.ui.ListItem;
import app.ui.LiveDataCombiner;
import app.ui.SingleEventLiveData;
import app.ui.TabSelectionCallback;
import app.util.ApplicationContextHolder;
import app.util.DateTimeStringUtils;
import app.util.DateTimeUtils;
import app.util.GeneralUtils;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudentCard;
import com.velsazo.mijnstucommapp.models.user.Barcode;
import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.models.user.StudentCard;
import com.velsazo.mijnstucommapp.models.user.StudentCardExtra;
import com.velsazo.mijnstucommapp.models.user.StudentCardLogo;
import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentCardViewModel extends BaseViewModel implements TabSelectionCallback {

    private final StudentCardRepository repository;

    /**
     * Source of every configurable rule used below: which tabs exist and in what order, which
     * fields hide when empty, and whether photo, birth date and barcode are shown.
     */
    private final ConfigProviderStudentCard configProvider;

    /**
     * Programme field names, read once from resources; only isDisclaimerField reads this copy,
     * while buildProgrammeDetails reads the same array again on each call.
     */
    private final String[] fieldNames;
    /**
     * Ordered tabs from config; every tab position held in `selectedTab` or passed as `position`
     * indexes into this list.
     */
    private final List<StudentCardPageType> tabTypes;
    /**
     * Latest cards. Only non-null payloads are written here, so a reload that fails keeps the
     * previous value rather than clearing it.
     */
    public final MediatorLiveData<Cards> cards = new MediatorLiveData<>();
    /**
     * Position in the student card's programme list; feeds getLogoLiveData. It can become -1 when
     * the chosen programme is not found, which getProgrammeLogo turns into a null logo.
     */
    public final MutableLiveData<Integer> programIndex = new MutableLiveData<>();
    public final SingleEventLiveData<Integer> selectedTab = new SingleEventLiveData<>();
    public final SingleEventLiveData<Integer> lastProgramIndex = new SingleEventLiveData<>();

    /**
     * States produced by resolveContentState. NO_INTERNET, NO_DATA and ERROR_RETRIEVE_DATA count
     * as empty or error states, and each maps to its own placeholder text.
     */
    public enum ContentState {
        NO_INTERNET,
        NO_DATA,
        ONE_TAB_HAS_DATA,
        DONT_SHOW,
        ERROR_RETRIEVE_DATA,
    }

    /**
     * Both indexes start at 0, meaning the first tab and the first programme, before any card has
     * arrived.
     */
    public StudentCardViewModel() {
        repository = StudentCardRepository.getInstance();
        configProvider = new ConfigProviderStudentCard();
        fieldNames = ApplicationContextHolder.getStringArray(R.array.student_card_fields);
        tabTypes = configProvider.getStudentCardTabsThatNeedToBeShown();
        loadCards(false);
        programIndex.setValue(0);
        selectedTab.setValue(0);
    }

    /**
     * Relies on the programme's equals for indexOf; a programme that is not in the list stores -1.
     * Nothing changes while no card or no programme list is present.
     */
    public void selectProgramme(StudentCardStudyProgram studyProgramme) {
        StudentCard studentCard = currentStudentCard();
        if (studentCard != null && studentCard.getStudyProgramme() != null && !studentCard.getStudyProgramme().isEmpty()) {
            programIndex.setValue(studentCard.getStudyProgramme().indexOf(studyProgramme));
        }
    }

    /**
     * Same lookup as selectProgramme but publishes to `lastProgramIndex`; a missing programme
     * publishes -1.
     */
    public void selectLastProgramme(StudentCardStudyProgram lastProgramme) {
        StudentCard studentCard = currentStudentCard();
        if (studentCard != null && studentCard.getStudyProgramme() != null && !studentCard.getStudyProgramme().isEmpty()) {
            int lastProgrammeIndex = studentCard.getStudyProgramme().indexOf(lastProgramme);
            lastProgramIndex.setValue(lastProgrammeIndex);
        }
    }

    /**
     * Returns 0 when there is nothing to search, but -1 when the list exists and does not contain
     * the programme.
     */
    public int getProgrammeIndex(StudentCardStudyProgram studyProgramme) {
        StudentCard studentCard = currentStudentCard();
        return studentCard != null && studentCard.getStudyProgramme() != null && !studentCard.getStudyProgramme().isEmpty()
                ? studentCard.getStudyProgramme().indexOf(studyProgramme) : 0;
    }

    /**
     * True only for two or more programmes; zero or one programme, or no cards yet, gives false.
     */
    public boolean hasMultipleProgrammes() {
        Cards currentCards = cards.getValue();
        return currentCards != null && currentCards.getStudentCard() != null
                && currentCards.getStudentCard().getStudyProgramme() != null
                && currentCards.getStudentCard().getStudyProgramme().size() > 1;
    }

    /**
     * Reloads on each start without forcing a retry.
     */
    @Override
    public void onStart() {
        loadCards(false);
    }

    /**
     * Hides the offline banner and reloads with forceRetry set to true.
     */
    @Override
    public void hideConnectionBanner() {
        offlineBannerVisible.setValue(false);
        loadCards(true);
    }

    /**
     * Parses a date-time string and formats it as a date; null or empty input returns an empty
     * string without parsing.
     */
    public String decodeText(String text) {
        if (StringUtils.isNotEmpty(text)) {
            return DateTimeStringUtils.getDateString(DateTimeUtils.parseDateTime(text));
        }
        return "";
    }

    /**
     * Can return null when the card carries no disclaimer; openDisclaimer treats null and empty
     * alike.
     */
    public String getDisclaimer() {
        StudentCard studentCard = currentStudentCard();
        if (studentCard != null) {
            return studentCard.getDisclaimer();
        }
        return "";
    }

    /**
     * Picks the fallback disclaimer text. An absent or empty subscription type returns the first
     * disclaimer resource directly; otherwise the resource is looked up by name. For example, type
     * "U" gives disclaimer 3, type "S" with exam type "Q" gives disclaimer 2, and "S" with any
     * other exam type or any other type gives disclaimer 1. The switch matches case-sensitively,
     * so "s" falls to the default.
     */
    public int getDisclaimerResId(StudentCardStudyProgram studyProgram) {
        if (studyProgram == null || studyProgram.getSubscriptionType() == null || studyProgram.getSubscriptionType().isEmpty()) {
            return R.string.student_card_disclaimer_1;
        } else {
            String subscriptionType = studyProgram.getSubscriptionType();
            switch (subscriptionType) {
                case "S":
                    if (studyProgram.getExamType() != null && studyProgram.getExamType().equals("Q")) {
                        return GeneralUtils.getResourceId("student_card_disclaimer_2", StyleableIds.class);
                    } else {
                        return GeneralUtils.getResourceId("student_card_disclaimer_1", StyleableIds.class);
                    }
                case "U":
                    return GeneralUtils.getResourceId(
                            "student_card_disclaimer_3",
                            StyleableIds.class
                    );
                default:
                    return GeneralUtils.getResourceId("student_card_disclaimer_1", StyleableIds.class);
            }
        }
    }

    /**
     * Prefers the card's own disclaimer text and falls back to the resource chosen for the
     * programme. Only the first URL found in that text is passed to the web view screen.
     */
    public void openDisclaimer(StudentCardStudyProgram studyProgram) {
        String disclaimer = getDisclaimer();
        if (disclaimer == null || disclaimer.isEmpty()) {
            disclaimer = ApplicationContextHolder.getString(getDisclaimerResId(studyProgram));
        }
        navigateToScreenWithArgs(R.id.WebView, false,
                "webViewUrl", app.util.StringUtils.INSTANCE.extractFirstUrl(disclaimer));
    }

    /**
     * True when "disclaimer" is one of the configured programme fields; scans the array on every
     * call.
     */
    public boolean isDisclaimerField() {
        return Arrays.asList(fieldNames).contains("disclaimer");
    }

    public boolean areTabsEnabled() {
        return configProvider.areTabsEnabled();
    }

    public boolean shouldShowBirthDate(String birthDate) {
        return configProvider.shouldShowStudentBirthDate() && !TextUtils.isEmpty(birthDate);
    }

    /**
     * Requires the config flag and a photo string that is neither null, empty nor the one literal
     * value rejected here.
     */
    public boolean shouldShowPhoto(String photo) {
        return configProvider.shouldShowStudentPhoto() && photo != null
                && !photo.isEmpty() && !photo.equals("AA==");
    }

    public boolean shouldShowBarcode() {
        return configProvider.shouldShowBarcodeOnStudentCard();
    }

    /**
     * `lastname` holds the whole result. Given name A and surname B give "A B"; only one of them
     * gives that part alone; neither, or a null card, gives "".
     */
    public String getFullName(StudentCard studentCard) {
        String lastname = "";
        if (studentCard == null) {
            return lastname;
        }
        if (StringUtils.isNotEmpty(studentCard.getGivenName()) && StringUtils.isNotEmpty(studentCard.getSurname())) {
            lastname = studentCard.getGivenName() + " " + studentCard.getSurname();
        } else if (StringUtils.isNotEmpty(studentCard.getGivenName())) {
            lastname = studentCard.getGivenName();
        } else if (StringUtils.isNotEmpty(studentCard.getSurname())) {
            lastname = studentCard.getSurname();
        }
        return lastname;
    }

    public List<StudentCardPageType> getTabTypes() {
        return tabTypes;
    }

    /**
     * Changing the tab re-evaluates every combined LiveData that depends on `selectedTab`.
     */
    @Override
    public void onTabIndexSelected(int index) {
        selectedTab.setValue(index);
    }

    private StudentCard currentStudentCard() {
        Cards currentCards = cards.getValue();
        if (currentCards == null) {
            return null;
        }
        return currentCards.getStudentCard();
    }

    /**
     * Raises `connectionStatus` before asking the repository, so the loading signal is set even
     * before the first emission arrives.
     */
    private void loadCards(boolean forceRetry) {
        connectionStatus.setValue(true);
        MutableLiveData<ResourceState<Cards>> currentCards = repository.getCards(forceRetry);
        // observeForever is used because a view model has no lifecycle owner. The anonymous class,
        // unlike a lambda, can pass itself to removeObserver below.
        currentCards.observeForever(new Observer<ResourceState<Cards>>() {
            @Override
            public void onChanged(ResourceState<Cards> resourceState) {
                // Null states are ignored and the observer stays attached.
                if (resourceState != null) {
                    connectionStatus.setValue(resourceState.status == ResourceStatus.LOADING);
                    // Data is published even while still LOADING, so any payload delivered during
                    // loading appears before the final state.
                    if (resourceState.data != null) {
                        cards.setValue(resourceState.data);
                    }
                    // Detaches after the first state that is not LOADING, so each observer lives
                    // for a single load.
                    if (resourceState.status != ResourceStatus.LOADING) {
                        currentCards.removeObserver(this);
                    }
                }
            }
        });
    }

    /**
     * True only when `tab` is the student card tab and the card has more than one programme.
     */
    private Boolean isProgrammeTabVisible(Cards cards, Integer tab) {
        return tab == configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_CARD) &&
                cards != null && cards.getStudentCard() != null && cards.getStudentCard().getStudyProgramme() != null
                && cards.getStudentCard().getStudyProgramme().size() > 1;
    }

    private Boolean isStudentCardTab(Cards cards, Integer selectedTab) {
        return selectedTab == configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_CARD) &&
                cards != null && cards.getStudentCard() != null;
    }

    public Boolean hasMultipleTabs() {
        return configProvider.getAmountOfTabs() > 1;
    }

    /**
     * Returns the title resource for a tab, or a placeholder title when its data is missing.
     */
    private Integer getTabTitleRes(Integer position, Cards cards) {

        // Positions outside tabTypes return the empty string resource, which also keeps the tab
        // lookups below in range.
        if (position >= tabTypes.size() || position < 0) {
            return R.string.empty;
        }
        // && binds tighter than ||, giving three cases: a non-library tab with no student card, a
        // library tab with no library cards, or a status code above 404 on any tab. For example,
        // status 500 replaces every title even when data is present, while 404 does not.
        boolean hideTab =
                (cards == null || cards.getStudentCard() == null) &&
                        isNotLibraryTab(position) ||
                        (cards == null || cards.getLibraryCards() == null) &&
                                isLibraryTab(position) ||
                        (cards != null && cards.getStatusCode() != null && cards.getStatusCode() > 404);

        return hideTab ? R.string.student_card_error_placeholder_text : tabTypes.get(position).getTitleRes();
    }

    /**
     * Expects a position already checked against the list size, as getTabTitleRes does.
     */
    private boolean isLibraryTab(Integer position) {
        return tabTypes != null && !tabTypes.isEmpty() && tabTypes.get(position) == StudentCardPageType.STUDENT_LIBRARY_CARD;
    }

    private boolean isNotLibraryTab(Integer position) {
        return tabTypes != null && !tabTypes.isEmpty() && tabTypes.get(position) != StudentCardPageType.STUDENT_LIBRARY_CARD;
    }

    /**
     * False past the end of the list; true only for the student card tab with at least one
     * programme.
     */
    private Boolean isProgrammeTabWithData(Integer position, Cards cards) {
        if (tabTypes == null || position >= tabTypes.size()) {
            return false;
        }
        return tabTypes.get(position) == StudentCardPageType.STUDENT_CARD &&
                cards != null && cards.getStudentCard() != null && cards.getStudentCard().getStudyProgramme() != null
                && !cards.getStudentCard().getStudyProgramme().isEmpty();
    }

    /**
     * Order matters. Offline with nothing to show wins first. Next, a status above 404 with an
     * empty card gives ERROR_RETRIEVE_DATA. For example, status 500 and no cards gives
     * ERROR_RETRIEVE_DATA online but NO_INTERNET offline. Null or empty cards give NO_DATA.
     */
    private ContentState resolveContentState(Cards cards, Integer position, Boolean isLoading) {
        if (isNoInternet(cards)) {
            return ContentState.NO_INTERNET;
        } else if (cards != null && cards.getStatusCode() != null && cards.getStatusCode() > 404 && isCardEmpty(cards)) {
            return ContentState.ERROR_RETRIEVE_DATA;
        } else if (isNoData(cards)) {
            return ContentState.NO_DATA;
        } else if (!isCardEmpty(cards)) {
            // With data present, the internship tab whose internship is missing still counts as
            // ONE_TAB_HAS_DATA, as does any configured page with data behind it; otherwise
            // NO_DATA.
            if (isInternshipMissing(cards, position) || hasTabData(cards)) {
                return ContentState.ONE_TAB_HAS_DATA;
            } else {
                return ContentState.NO_DATA;
            }
        } else {
            return ContentState.DONT_SHOW;
        }

    }

    /**
     * ONE_TAB_HAS_DATA and DONT_SHOW are the only states that return false.
     */
    private static Boolean isEmptyOrErrorState(ContentState state) {
        return (state == ContentState.NO_INTERNET || state == ContentState.NO_DATA || state == ContentState.ERROR_RETRIEVE_DATA);
    }

    /**
     * Null cards are not "empty" here; callers test null separately. True when there is no student
     * card and no library card entries.
     */
    private boolean isCardEmpty(Cards cards) {
        return cards != null && cards.getStudentCard() == null &&
                (cards.getLibraryCards() == null || cards.getLibraryCards().getLibraryCards() == null
                        || cards.getLibraryCards().getLibraryCards().isEmpty());
    }

    /**
     * Applies only while offline and there is nothing to show, whether cards are
     * null or empty.
     */
    private boolean isNoInternet(Cards cards) {
        return isOffline() && (cards == null || isCardEmpty(cards));
    }

    private boolean isNoData(Cards cards) {
        return cards == null || isCardEmpty(cards);
    }

    /**
     * The library branch checks only that the library wrapper exists, not that its list has
     * entries. A configured library tab means an index other than -1.
     */
    private boolean hasTabData(Cards cards) {
        return cards != null && (configProvider.containsPageThatUsesStudentCard() && cards.getStudentCard() != null ||
               configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_LIBRARY_CARD) != -1 && cards.getLibraryCards() != null);
    }

    /**
     * Called only from the non-empty branch of resolveContentState, so `cards` is non-null there.
     */
    private boolean isInternshipMissing(Cards cards, Integer position) {
        return position == configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_INTERNSHIP) &&
                (cards.getStudentCard() == null || cards.getStudentCard().getInternship() == null);
    }

    /**
     * Returns true when the selected page's own data is absent. For the internship page that means
     * no internship; for the info page, both email and phone empty; for the library page, no
     * entries; for any other page, no student card. Unknown positions fall to the last case.
     */
    private Boolean isPageVisible(ContentState state, Integer position, Cards cards) {
        StudentCardPageType pageType = configProvider.getPageTypeOfTabIndex(position);
        if (pageType == StudentCardPageType.STUDENT_INTERNSHIP) {
            return cards == null || cards.getStudentCard() == null || cards.getStudentCard().getInternship() == null;
        } else if (pageType == StudentCardPageType.STUDENT_INFO) {
            return cards == null || cards.getStudentCard() == null || (
                    StringUtils.isEmpty(cards.getStudentCard().getEmailAddress()) &&
                            StringUtils.isEmpty(cards.getStudentCard().getTelephoneNumber()));
        } else if (pageType == StudentCardPageType.STUDENT_LIBRARY_CARD) {
            return cards == null || cards.getLibraryCards() == null || cards.getLibraryCards().getLibraryCards() == null
                    || cards.getLibraryCards().getLibraryCards().isEmpty();
        } else {
            return cards == null || cards.getStudentCard() == null;
        }
    }

    /**
     * Receives, in order, the student card tab flag, the page flag and the loading flag from
     * getDisclaimerVisibleLiveData. The result is true only for FALSE, FALSE, TRUE with the
     * disclaimer field configured; a null argument never matches, so it yields false.
     */
    private Boolean isDisclaimerVisible(Boolean isErrorState, Boolean isProgrammeTab, Boolean isLoading) {
        return Boolean.FALSE.equals(isErrorState) && Boolean.FALSE.equals(isProgrammeTab) && Boolean.TRUE.equals(isLoading)
                && isDisclaimerField();
    }

    /**
     * Items follow the order of the resource array; those failing hasContent are dropped.
     */
    private void addInternshipFields(ArrayList listItems, StudentCard studentCard) {
        String[] internshipTabFields = ApplicationContextHolder.getStringArray(R.array.student_card_internship_fields);
        for (String internshipFieldName : internshipTabFields) {
            ListItem item = getInternshipDetailItem(internshipFieldName, studentCard);

            if (hasContent(item)) {
                listItems.add(item);
            }
        }
    }

    private void addInfoFields(ArrayList listItems, StudentCard studentCard) {
        String[] infoTabFields = ApplicationContextHolder.getStringArray(R.array.student_card_info_fields);

        for (String infoTabField : infoTabFields) {
            ListItem item = getInfoDetailItem(infoTabField, studentCard);

            if (hasContent(item)) {
                listItems.add(item);
            }
        }
    }

    /**
     * Only the info and internship tabs get rows; any other position returns an empty list.
     * `cards` must be non-null, which combineNonNull in getTabDetailsLiveData provides.
     */
    private List buildTabDetails(Cards cards, Integer position) {
        ArrayList<ListItem> listItems = new ArrayList<>();

        StudentCard studentCard = cards.getStudentCard();

        if (position == configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_INFO)) {
            addInfoFields(listItems, studentCard);
        } else if (position == configProvider.getIndexOfTabType(StudentCardPageType.STUDENT_INTERNSHIP)) {
            addInternshipFields(listItems, studentCard);
        }

        return listItems;
    }

    /**
     * Any item built with an icon passes, because generated Android resource ids are non-zero; the
     * check filters only items without an icon.
     */
    private static boolean hasContent(ListItem item) {
        return (item.getValue() != null && !item.getValue().isEmpty()) ||
                item.getIconRes() != 0;
    }

    /**
     * One dropdown section with a single small title line per programme, in list order, so a
     * section's position equals its programme index. Returns an empty list with no student card or
     * no programmes.
     */
    private static List buildProgrammeItems(Cards cards) {
        List<DropdownLine> lines;
        List<DropdownSection> sectionItems = new ArrayList<>();
        if (cards.getStudentCard() == null) {
            return sectionItems;
        }
        ArrayList<StudentCardStudyProgram> programs = cards.getStudentCard().getStudyProgramme();
        if (programs == null || programs.isEmpty()) {
            return sectionItems;
        }
        for (StudentCardStudyProgram studyProgram : programs) {
            lines = new ArrayList<>();
            lines.add(new DropdownLine(studyProgram.getName(), LineType.TITLE_SMALL_SINGLE_LINE));
            DropdownSection section = new DropdownSection(lines);
            sectionItems.add(section);
        }
        return sectionItems;
    }

    /**
     * Configured fields come first, then every extra entry with a generic icon.
     */
    private List buildProgrammeDetails(StudentCardStudyProgram studyProgramme, Cards cards) {
        ArrayList<ListItem> listItems = new ArrayList<>();
        String[] programFields = ApplicationContextHolder.getStringArray(R.array.student_card_fields);

        for (String fieldName : programFields) {
            ListItem item = getProgrammeDetailItem(fieldName, studyProgramme);

            // Null means the field was hidden by isHiddenWhenEmpty. Unlike hasContent, an empty
            // but non-null value is kept here.
            if (item != null && (item.getValue() != null || item.getIconRes() != 0)) {
                listItems.add(item);
            }
        }
        List<StudentCardExtra> extras = studyProgramme.getExtra();
        if (extras != null) {
            for (StudentCardExtra extra : extras) {
                listItems.add(new ListItem(extra.getTitle(), extra.getValue(), R.drawable.ic_dynamic_content));
            }
        }

        return listItems;
    }

    /**
     * Every state other than NO_DATA and NO_INTERNET, including ERROR_RETRIEVE_DATA, shows the
     * error text.
     */
    private static Integer getPlaceholderTextRes(ContentState contentState) {
        if (contentState == ContentState.NO_DATA) {
            return R.string.fragment_empty_student_card_state_text;
        } else if (contentState == ContentState.NO_INTERNET) {
            return R.string.student_card_no_internet_placeholder;
        } else {
            return R.string.student_card_error_placeholder_text;
        }

    }

    /**
     * Never returns null; when present, the card's own list instance is returned.
     */
    private static List getStudyProgrammes(Cards cards) {
        if (cards == null || cards.getStudentCard() == null || cards.getStudentCard().getStudyProgramme() == null) {
            return new ArrayList<>();
        } else {
            return cards.getStudentCard().getStudyProgramme();
        }
    }

    /**
     * Builds one row for a programme field. The item shows the dashed value, while `value` keeps
     * the undashed text for the hide check at the end. For example, a null code with "code" in the
     * hide list returns null; without it, the row shows "-".
     */
    private ListItem getProgrammeDetailItem(String fieldName, StudentCardStudyProgram studyProgram) {
        if (studyProgram == null) {
            return new ListItem();
        }
        ListItem result;
        String value = "";
        switch (fieldName) {
            case "name":
                // Already dashed here, so the name row is never hidden.
                value = valueOrDash(studyProgram.getName());
                result = new ListItem(R.string.detail_student_card_study_programme, valueOrDash(value), R.drawable.ic_lessons);
                break;
            case "code":
                value = studyProgram.getCode();
                result = new ListItem(R.string.detail_student_card_code, valueOrDash(value), R.drawable.ic_code);
                break;
            case "faculty":
                value = studyProgram.getFaculty();
                result = new ListItem(R.string.detail_student_card_faculty, valueOrDash(value), R.drawable.ic_faculty);
                break;
            case "location":
                value = studyProgram.getLocation();
                result = new ListItem(R.string.detail_student_card_location, valueOrDash(value), R.drawable.ic_location_pin);
                break;
            case "learning_track":
                value = studyProgram.getLearningTrack();
                result = new ListItem(R.string.detail_student_card_learing_track, valueOrDash(value), R.drawable.ic_dynamic_content);
                break;
            case "academic_year":
                value = studyProgram.getCollegeYear();
                result = new ListItem(R.string.detail_student_card_college_year, valueOrDash(value), R.drawable.ic_timetable);
                break;
            case "level":
                value = studyProgram.getLevel();
                result = new ListItem(R.string.detail_student_card_level, valueOrDash(value), R.drawable.ic_level);
                break;
            case "cohort":
                value = studyProgram.getCohort();
                result = new ListItem(R.string.detail_student_card_cohort, valueOrDash(value), R.drawable.ic_staffmembers);
                break;
            case "academic_advisor":
                value = studyProgram.getAcademicAdvisor();
                result = new ListItem(R.string.detail_student_card_academic_advisor, valueOrDash(value), R.drawable.ic_lecturer);
                break;
            case "study_end_date":
                value = DateTimeStringUtils.getDayLabel(DateTimeUtils.parseDateTimeUtc(studyProgram.getEndDateStudy()),
                        ApplicationContextHolder.getContext());
                result = new ListItem(R.string.detail_student_card_study_end_date, valueOrDash(value), R.drawable.ic_timetable);
                break;
            // Only "to", or both dates, produce text. Only "from", or neither, leaves `value`
            // null: the row is dropped if the field hides when empty, and otherwise kept for its
            // icon with a null value.
            case "valid_date":
                String programValidFrom = DateTimeStringUtils.formatTimestampDate(studyProgram.getValidFrom());
                String programValidTo = DateTimeStringUtils.formatTimestampDate(studyProgram.getValidTo());
                if (programValidFrom.isEmpty() && !programValidTo.isEmpty()) {
                    value = valueOrDash(String.format(ApplicationContextHolder.getString(R.string.detail_student_card_valid_until), programValidTo));
                } else if (!programValidFrom.isEmpty() && !programValidTo.isEmpty()) {
                    value = valueOrDash(String.format(ApplicationContextHolder.getString(R.string.detail_student_card_valid_from_until), programValidFrom, programValidTo));
                } else {
                    value = null;
                }

                result = new ListItem(R.string.detail_student_card_valid, value, R.drawable.ic_time);
                break;
            // Unknown field names yield an empty item, or null when the name is in the hide list.
            default:
                result = new ListItem();
                value = "";
                break;
        }
        if (isHiddenWhenEmpty(fieldName) && (value == null || value.isEmpty())) {
            return null;
        }
        return result;

    }

    /**
     * Values are passed through without dashes; a missing internship gives an empty item for each
     * field.
     */
    private ListItem getInternshipDetailItem(String fieldName, StudentCard studentCard) {
        ListItem result;
        if (studentCard == null || studentCard.getInternship() == null) {
            return new ListItem();
        }
        switch (fieldName) {
            case "email":
                result = new ListItem(R.string.detail_student_card_email, studentCard.getInternship().getEmailAddress(), R.drawable.ic_mailto, 2);
                break;
            case "phone_number":
                result = new ListItem(R.string.detail_student_card_phone_number, studentCard.getInternship().getTelephoneNumber(), R.drawable.ic_phone, 4);
                break;
            case "company":
                result = new ListItem(R.string.detail_student_card_company, studentCard.getInternship().getCompany(), R.drawable.ic_building);
                break;
            case "city":
                result = new ListItem(R.string.detail_student_card_city, studentCard.getInternship().getResidence(), R.drawable.ic_location_pin);
                break;
            default:
                result = new ListItem();
        }

        return result;
    }

    /**
     * A null card is logged as an error and yields an empty item. Otherwise, missing email or
     * phone shows "-".
     */
    private ListItem getInfoDetailItem(String fieldName, StudentCard studentCard) {
        ListItem result;
        if (studentCard == null) {
            String methodName = this.className + "_getGenericDetailItemForInfoScreen()" + " - studentCard == null";
            logger.logError(methodName, new NullPointerException(methodName));
            return new ListItem();
        }
        String value;

        switch (fieldName) {
            case "show_email":
                value = StringUtils.valueOrDefault(studentCard.getEmailAddress(), "-");
                result = new ListItem(R.string.detail_student_card_email, value, R.drawable.ic_mailto,
                        2);
                break;
            case "phone_number":
                value = StringUtils.valueOrDefault(studentCard.getTelephoneNumber(), "-");
                result = new ListItem(R.string.detail_student_card_phone_number, value, R.drawable.ic_phone,
                        4);
                break;
            default:
                result = new ListItem();
                break;
        }
        return result;
    }

    private static String valueOrDash(String value) {
        return StringUtils.isEmpty(value) ? "-" : value;
    }

    /**
     * Exact, case-sensitive match against the config list, scanned on every call.
     */
    private boolean isHiddenWhenEmpty(String fieldName) {
        String[] cardFields = configProvider.getStudentCardFieldsToHideWhenEmpty();
        for (String field : cardFields) {
            if (field.equals(fieldName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the menu logo when the dedicated drawable name resolves to id 0.
     */
    public Drawable getLogoDrawable() {
        final String KEY = "ic_logo_student_card";
        int resourceId = ApplicationContextHolder.getDrawableId(KEY);
        if (resourceId == 0) {
            resourceId = ApplicationContextHolder.getDrawableId("ic_logo_menu");
        }
        return ApplicationContextHolder.getDrawable(resourceId);
    }

    //region LiveData

    public LiveData<Boolean> getStudentCardTabLiveData() {
        // Each getter below builds a new LiveData on every call; callers that keep the returned
        // instance avoid creating duplicate chains.
        return LiveDataCombiner.combine(selectedTab, cards, new StudentCardTabFunction(this));
    }

    public LiveData<StudentCard> getStudentCardLiveData() {
        // Safe to map with a method reference because `cards` is only ever set to non-null values.
        return Transformations.map(cards, Cards::getStudentCard);
    }

    public LiveData<Boolean> getCardsLoading() {
        return LiveDataCombiner.combine(cards, selectedTab, new CardsLoadingFunction(this));
    }

    public LiveData<Integer> getTabLiveData() {
        return LiveDataCombiner.combine(selectedTab, cards, new TabLiveFunction(this));
    }

    public LiveData<List<ListItem>> getTabDetailsLiveData() {
        return LiveDataCombiner.combineNonNull(cards, selectedTab, new TabDetailsFunction(this));
    }

    public LiveData<String> getBorrowerIdLiveData() {
        return Transformations.map(cards, StudentCardViewModel::getLibraryBorrowerId);
    }

    public LiveData<List<ListItem>> getProgrammeDetailsLiveData(StudentCardStudyProgram studyProgram) {
        return Transformations.map(cards, card -> buildProgrammeDetails(studyProgram, card));
    }

    public LiveData<Barcode> getBarcodeLiveData() {
        return Transformations.map(cards, StudentCardViewModel::getLibraryBarcode);
    }

    public LiveData<List<StudentCardStudyProgram>> getProgrammesLiveData() {
        return Transformations.map(cards, StudentCardViewModel::getStudyProgrammes);
    }

    public LiveData<Boolean> getPageVisibleLiveData() {
        // Calls getContentStateLiveData again, so this chain has its own content-state source.
        return LiveDataCombiner.combine3(getContentStateLiveData(), selectedTab, cards, (state, pos, cards1) -> isPageVisible(state, pos, cards1));
    }

    public LiveData<List<DropdownSection>> getProgrammeItemsLiveData() {
        return Transformations.map(cards, cards1 -> buildProgrammeItems(cards1));
    }

    public LiveData<ContentState> getContentStateLiveData() {
        // Recomputes the state whenever cards, the selected tab or the inherited loading flag
        // changes.
        return LiveDataCombiner.combine3(cards, selectedTab, isLoading,
                (cards, page, isLoading) -> resolveContentState(cards, page, isLoading));
    }

    public LiveData<Integer> getPlaceholderLiveData() {
        // Maps each content state to its placeholder text.
        return Transformations.map(getContentStateLiveData(), StudentCardViewModel::getPlaceholderTextRes);
    }

    public LiveData<Boolean> getErrorStateLiveData() {
        return Transformations.map(getContentStateLiveData(), state -> isEmptyOrErrorState(state));
    }

    public LiveData<Boolean> getDisclaimerVisibleLiveData() {
        // Combines three freshly built chains; their outputs fill the three parameters of
        // isDisclaimerVisible in that order.
        return LiveDataCombiner.combine3(getStudentCardTabLiveData(), getPageVisibleLiveData(), getCardsLoading(),
                (isStudentCardTab, isPageVisible, isLoading) -> isDisclaimerVisible(isStudentCardTab, isPageVisible, isLoading));
    }

    public LiveData<StudentCardLogo> getLogoLiveData() {
        // Re-resolves the logo whenever either the cards or the chosen programme index changes.
        return LiveDataCombiner.combine(cards, programIndex, ProgrammeLogoFunction.INSTANCE);
    }

    public LiveData<Boolean> getEmptyStateLiveData() {
        return LiveDataCombiner.combine(cards, selectedTab, new EmptyStateFunction(this));
    }

    //endregion

    //region Static
    public static Boolean isStudentCardTabVisible(StudentCardViewModel viewModel, Cards cards, Integer selectedTab) {
        // These static wrappers forward to private checks so code outside the class that holds a
        // view model can apply the same rules.
        return viewModel.isStudentCardTab(cards, selectedTab);
    }

    public static Boolean isProgrammeTabVisibleFor(StudentCardViewModel viewModel, Cards cards, Integer selectedTab) {
        return viewModel.isProgrammeTabVisible(cards, selectedTab);
    }

    public static Integer getTabTitleResFor(StudentCardViewModel viewModel, Integer position, Cards cards) {
        return viewModel.getTabTitleRes(position, cards);
    }

    public static Boolean isProgrammesTab(StudentCardViewModel viewModel, Integer position, Cards cards) {
        return viewModel.isProgrammeTabWithData(position, cards);
    }

    public static List getTabDetails(StudentCardViewModel viewModel, Cards cards, Integer position) {
        return viewModel.buildTabDetails(cards, position);
    }

    /**
     * Bounds are checked before get. For example, with two programmes, index 2 or index -1 returns
     * null, and index 1 returns that programme's logo, which may itself be null.
     */
    public static StudentCardLogo getProgrammeLogo(Cards cards, Integer index) {
        if (cards == null || cards.getStudentCard() == null || cards.getStudentCard().getStudyProgramme() == null
                || index < 0 || cards.getStudentCard().getStudyProgramme().size() <= index) {
            return null;
        }
        StudentCardStudyProgram program = cards.getStudentCard().getStudyProgramme().get(index);
        if (program.getLogo() != null) {
            return program.getLogo();
        } else {
            return null;
        }
    }

    /**
     * Only the first library card's barcode is used; none gives null.
     */
    private static Barcode getLibraryBarcode(Cards cards) {
        if (cards == null || cards.getLibraryCards() == null
                || cards.getLibraryCards().getLibraryCards() == null || cards.getLibraryCards().getLibraryCards().isEmpty()) {
            return null;
        }
        return cards.getLibraryCards().getLibraryCards().get(0).getBarcode();
    }

    /**
     * Returns "" rather than null when there is no library card, so a mapped text view receives a
     * string.
     */
    private static String getLibraryBorrowerId(Cards cards) {
        if (cards == null || cards.getLibraryCards() == null
                || cards.getLibraryCards().getLibraryCards() == null || cards.getLibraryCards().getLibraryCards().isEmpty()) {
            return "";
        }
        return cards.getLibraryCards().getLibraryCards().get(0).getBorrowerId();
    }

    //endregion

}
