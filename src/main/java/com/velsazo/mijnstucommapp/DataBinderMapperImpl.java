/*
 * Maps each Android layout resource id to the data binding class that binds a view inflated from
 * it. A static table, filled once when the class loads, turns a resource id into an internal
 * number from 1 to 216. getDataBinder looks that number up, reads the root view's tag, and picks
 * one of five helper switches by computing (number - 1) / 50. Each helper checks that the tag is
 * exactly "layout/<layout name>_0", then constructs the matching binding, or throws
 * IllegalArgumentException. Layout ids that are not in the table give null. collectDependencies
 * names the base adapters mapper, and the View[] overload has no layouts to bind.
 */
package com.velsazo.mijnstucommapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AbsenceBindingImpl;
import app.databinding.ActivityLoginDemoBinding;
import app.databinding.ActivityLoginExternalBinding;
import app.databinding.LoginBinding;
import app.databinding.ActivityLoginSsoBinding;
import app.databinding.ActivityPasscodeBinding;
import app.databinding.ActivityWebviewBinding;
import app.databinding.AttendanceBindingImpl;
import app.databinding.AttendanceItemBindingImpl;
import app.databinding.AttendanceProgressBarBinding;
import app.databinding.BetaTesterActivityBinding;
import app.databinding.BuddyBeginnerOverviewFragmentBinding;
import app.databinding.BuddyBeginnerBinding2Impl;
import app.databinding.BuddyBeginnerBindingImpl;
import app.databinding.BuddyProfileFragmentBinding;
import app.databinding.BuddySelectionOverlayBinding;
import app.databinding.BuddyStartFragmentBinding;
import app.databinding.CampusMapDetailFragmentBinding;
import app.databinding.CampusMapFloorsDropdownDialogListItemBinding;
import app.databinding.CampusMapOverviewFragmentBinding;
import app.databinding.CampusMapBindingImpl;
import app.databinding.CampusMapFloorBinding;
import app.databinding.CardFooterBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.CardPlaceholderFullScreenNoMarginBinding;
import app.databinding.CardPlaceholderStudentSupportBinding;
import app.databinding.CheckInOverviewBindingImpl;
import app.databinding.CheckInOverviewFragmentBinding;
import app.databinding.ContactsOverviewFragmentBinding;
import app.databinding.ContactsOverviewHeaderItemBinding;
import app.databinding.ContactsOverviewListItemBinding;
import app.databinding.CustomHeaderBinding;
import app.databinding.DashboardDeprecatedNotificationCardBinding;
import app.databinding.DashboardEnrollmentProgressCardBindingImpl;
import app.databinding.DashboardEnrollmentProgressCardItemLayoutBinding;
import app.databinding.DashboardEnrollmentProgressStatusActionListItemBinding;
import app.databinding.DashboardFragmentBinding;
import app.databinding.DashboardNewsRecyclerBinding;
import app.databinding.NewsCardBindingImpl;
import app.databinding.DashboardResultsCardBindingImpl;
import app.databinding.DashboardResultsCardListItemBinding;
import app.databinding.DashboardTimetableCardBinding;
import app.databinding.DashboardUpdateNotificationCardBinding;
import app.databinding.DeprecatedOverlayBinding;
import app.databinding.DisclaimerFragmentBinding;
import app.databinding.DropdownCardBinding;
import app.databinding.DynamicContentDropdownDialogItemBinding;
import app.databinding.DynamicContentBinding2Impl;
import app.databinding.DynamicContentBindingImpl;
import app.databinding.HeadingItemBinding;
import app.databinding.ImageItemBinding;
import app.databinding.DynamicContentTextItemBindingImpl;
import app.databinding.DynamicContentItemUrlBindingImpl;
import app.databinding.EventsDetailFragmentBinding;
import app.databinding.EventsOverviewFragmentBinding;
import app.databinding.EventsOverviewItemBinding;
import app.databinding.DralaRioFragmentBinding;
import app.databinding.DralaRioFragmentDetailBinding;
import app.databinding.DralaRioListItemOverviewBinding;
import app.databinding.DralaRioOverlayBinding;
import app.databinding.DralaRioOverviewListHeaderBinding;
import app.databinding.FaqFragmentBinding;
import app.databinding.FaqListItemBinding;
import app.databinding.FeaturedJobsItemBinding;
import app.databinding.FollowFunctionActivityAddPersonBinding;
import app.databinding.FollowFunctionActivityAddPersonLoginCodeBinding;
import app.databinding.FollowFunctionActivityEditPersonBinding;
import app.databinding.FollowFunctionFragmentOverviewBinding;
import app.databinding.FollowFunctionImageViewLoginCodeBinding;
import app.databinding.FollowFunctionPersonFollowingItemBinding;
import app.databinding.FollowFunctionTitleItemBinding;
import app.databinding.ForcedUpdateOverlayBinding;
import app.databinding.FragmentNotificationsSettingsItemBinding;
import app.databinding.ResultItemBinding;
import app.databinding.FragmentSurveyOverviewListItemBinding;
import app.databinding.FragmentWalkthroughSlideMvvmBinding;
import app.databinding.FullscreenImageActivityBinding;
import app.databinding.FullscreenOverlayFragmentBinding;
import app.databinding.ItemGenericDetailBinding;
import app.databinding.JobsDetailContactMeActivityBinding;
import app.databinding.JobsDetailContactMeMailBinding;
import app.databinding.JobsDetailContactMePhoneBinding;
import app.databinding.JobsDetailContactMeWhatsappBinding;
import app.databinding.JobsDetailFragmentBinding;
import app.databinding.JobsDetailTabCompanyInfoBinding;
import app.databinding.JobsDetailTabJobInfoBinding;
import app.databinding.JobsFilterFragmentBinding;
import app.databinding.JobsLocationActivityBinding;
import app.databinding.JobsLocationItemBinding;
import app.databinding.JobsOverviewFeaturedJobsRecyclerBinding;
import app.databinding.JobsOverviewFragmentBinding;
import app.databinding.JobsOverviewJobsCardBinding;
import app.databinding.JobsOverviewListItemBinding;
import app.databinding.LecturerInfoListItemBinding;
import app.databinding.LecturerOverviewCardSearchTabsBinding;
import app.databinding.LecturerOverviewFragmentBinding;
import app.databinding.LecturerOverviewListHeaderBinding;
import app.databinding.LecturerOverviewListItemBinding;
import app.databinding.LoginActivityBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MenuMoreListItemBinding;
import app.databinding.ModalDialogFragmentBinding;
import app.databinding.MoreMenuFragmentBinding;
import app.databinding.MyBuddyFragmentBinding;
import app.databinding.NewsDetailFragmentBinding;
import app.databinding.NewsOverviewFragmentBinding;
import app.databinding.NewsOverviewItemBinding;
import app.databinding.NoConfigOverlayBinding;
import app.databinding.NoInternetMessageBinding;
import app.databinding.NoInternetOverlayBinding;
import app.databinding.NotificationCenterBinding;
import app.databinding.NotificationCenterListItemBindingImpl;
import app.databinding.NotificationSettingsBindingImpl;
import app.databinding.ObsoleteOverlayBinding;
import app.databinding.PageIndicatorStudentCardBinding;
import app.databinding.PageProgressBarBinding;
import app.databinding.PassCodeStartupBindingImpl;
import app.databinding.SettingsPassCodeBindingImpl;
import app.databinding.PresenceRegistrationFragmentBinding;
import app.databinding.FragmentPrivacyBinding;
import app.databinding.QrCodeScannerBinding;
import app.databinding.QrCodeScannerRegisterOverlayBinding;
import app.databinding.RadioButtonAnswerItemBinding;
import app.databinding.RegistrationDropdownDialogItemBinding;
import app.databinding.RegistrationBindingImpl;
import app.databinding.RegistrationHeaderBindingImpl;
import app.databinding.EnrollmentProgressItemBinding;
import app.databinding.RegistrationItemEmptyCardBinding;
import app.databinding.ResultDetailBinding;
import app.databinding.ResultsCardSearchTabsBindingImpl;
import app.databinding.ResultsOverviewBindingImpl;
import app.databinding.ResultsOverviewListHeaderBinding;
import app.databinding.RoomAvailabilityDetailFragmentBinding;
import app.databinding.RoomAvailabilityOverviewFragmentBinding;
import app.databinding.RoomAvailabilityOverviewListItemBinding;
import app.databinding.RoomAvailabilitySearchCardBinding;
import app.databinding.SettingThemeTypeDropdownDialogListItemBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.SettingsSectionCardBindingImpl;
import app.databinding.SettingsSectionRowBinding;
import app.databinding.ActivitySplashBinding;
import app.databinding.SsoActivityBinding;
import app.databinding.StatusMessageFragmentBinding;
import app.databinding.StudentCardBindingImpl;
import app.databinding.StudentCardDetailItemBinding;
import app.databinding.StudentCardDropdownDialogListItemBinding;
import app.databinding.FragmentStudentCardOverviewBinding;
import app.databinding.ListItemStudentCardPropertiesBinding;
import app.databinding.StudentCardPropertiesListFragmentBinding;
import app.databinding.StudentLibraryCardBinding;
import app.databinding.StudentSupportDetailBindingImpl;
import app.databinding.StudentSupportIssueReportOverlayBinding;
import app.databinding.StudentSupportOverviewAskQuestionsCardBinding;
import app.databinding.StudentSupportOverviewBinding;
import app.databinding.StudentSupportOverviewHeaderItemBinding;
import app.databinding.StudentSupportQuestionItemBindingImpl;
import app.databinding.StudentSupportReportIssueBindingImpl;
import app.databinding.StudentSupportReportIssueDropdownDialogListItemBinding;
import app.databinding.SubmitFooterBinding;
import app.databinding.StudyProgressDetailFragmentBinding;
import app.databinding.StudyProgressDetailListItemBinding;
import app.databinding.StudyProgressListItemHeaderRowBinding;
import app.databinding.StudyProgressListItemRowBinding;
import app.databinding.StudyProgressOverviewFragmentBinding;
import app.databinding.StudyProgressProgramCardBindingImpl;
import app.databinding.StudyprogressDetailDropdownDialogListItemBinding;
import app.databinding.StudyprogressDropdownDialogListItemBinding;
import app.databinding.SurveyQuestionBinding;
import app.databinding.SurveyOverviewFragmentBinding;
import app.databinding.TalentDetailContactMeActivityBinding;
import app.databinding.TalentDetailContactMeMailBinding;
import app.databinding.TalentDetailContactMePhoneBinding;
import app.databinding.TalentDetailContactMeWhatsappBinding;
import app.databinding.TalentDetailFragmentBinding;
import app.databinding.TalentDetailSubviewTabCompanyBinding;
import app.databinding.TalentDetailSubviewTabFunctionBinding;
import app.databinding.TalentLocationRadiusCircleBindingImpl;
import app.databinding.TalentOverviewFragmentBinding;
import app.databinding.TalentOverviewListItemBinding;
import app.databinding.TalentStartFragmentBindingImpl;
import app.databinding.TalentWizardBinding;
import app.databinding.TalentWizardListItemStepChoiceBinding;
import app.databinding.TalentWizardListItemStepLocationBinding;
import app.databinding.TalentWizardListItemStepMultipleChoiceBinding;
import app.databinding.TalentWizardStepFragmentInterestsBinding;
import app.databinding.TalentWizardStepFragmentLocationBinding;
import app.databinding.TalentWizardStepFragmentMultipleChoiceBinding;
import app.databinding.TalentWizardStepFragmentPreferencesBinding;
import app.databinding.TalentWizardStepFragmentSingleChoiceBinding;
import app.databinding.TalentWizardStepInterestSelectedBindingImpl;
import app.databinding.TalentWizardStepListItemInterestBinding;
import app.databinding.TimetableCardEventItemLayoutBinding;
import app.databinding.TimetableCardTransparentHeaderOverlayBinding;
import app.databinding.TimetableEventCardBinding;
import app.databinding.TimetableEventDetailLayoutBinding;
import app.databinding.TimetableMonthViewBinding;
import app.databinding.TimetableNewDayHeaderBinding;
import app.databinding.TimetableOverviewEventNewBinding;
import app.databinding.TimetableOverviewFragmentBinding;
import app.databinding.TimetableOverviewRowItemViewBinding;
import app.databinding.TimetableRowViewBinding;
import app.databinding.TimetableSettingsFragmentBindingImpl;
import app.databinding.TimetableSubscriptionDetailFragmentBinding;
import app.databinding.TimetableSubscriptionDetailItemBinding;
import app.databinding.TimetableSubscriptionItemBinding;
import app.databinding.TimetableSubscriptionSearchResultItemBinding;
import app.databinding.TimetableSubscriptionSearchBinding;
import app.databinding.TimetableSubscriptionSearchTimetableOptionItemBinding;
import app.databinding.TimetableSubscriptionWizardActivityBinding;
import app.databinding.TimetableSubscriptionWizardListItemBinding;
import app.databinding.TimetableSubscriptionWizardResultItemBinding;
import app.databinding.TimetableSubscriptionsSearchDropdownDialogListItemBinding;
import app.databinding.TimetableSubscriptionsSearchFragmentBinding;
import app.databinding.WalkThroughActivityBinding;
import app.databinding.WhatsNewActivityBinding;
import app.databinding.WhatsNewListItemBinding;

/**
 * Subclass of androidx DataBinderMapper whose only state is the static lookup table. Every method
 * reads that table and never writes it, so one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "not a layout of this mapper", so an internal id of 0 could not be
   * told apart from a missing entry.
   */
  private static final int LAYOUT_ABSENCEFRAGMENT = 1;

  /**
   * Ids are handed out one by one in the order of the layout names. getDataBinder sends id n to
   * helper (n - 1) / 50, so renumbering a constant can move its layout into a different helper's
   * switch.
   */
  private static final int LAYOUT_ACTIVITYLOGINDEMO = 2;

  private static final int LAYOUT_ACTIVITYLOGINEXTERNAL = 3;

  /**
   * Used for activity_login_ldap, whose binding class is LoginBinding rather than a class named
   * after the layout.
   */
  private static final int LAYOUT_ACTIVITYLOGINLDAP = 4;

  private static final int LAYOUT_ACTIVITYLOGINSSO = 5;

  /**
   * activity_passcode has this id. passcode_activity, a separate layout, has
   * LAYOUT_PASSCODEACTIVITY (117) and is bound by a different class.
   */
  private static final int LAYOUT_ACTIVITYPASSCODE = 6;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 7;

  /**
   * Value 8 gives (8 - 1) / 50 = 0, so attendance_fragment is handled by
   * createBindingForLayouts1To50.
   */
  private static final int LAYOUT_ATTENDANCEFRAGMENT = 8;

  private static final int LAYOUT_ATTENDANCELISTITEMRECENTABSENCE = 9;

  private static final int LAYOUT_ATTENDANCEPROGRESSBAR = 10;

  private static final int LAYOUT_BETATESTERACTIVITY = 11;

  private static final int LAYOUT_BUDDYBEGINNEROVERVIEWFRAGMENT = 12;

  private static final int LAYOUT_BUDDYDETAILFRAGMENT = 13;

  private static final int LAYOUT_BUDDYOVERVIEWLISTITEM = 14;

  /**
   * buddy_detail_fragment with this id is bound by BuddyBeginnerBinding2Impl, and
   * buddy_overview_list_item (14) by BuddyBeginnerBindingImpl. The two class names differ only by
   * the "2".
   */
  private static final int LAYOUT_BUDDYPROFILEFRAGMENT = 15;

  private static final int LAYOUT_BUDDYSELECTIONOVERLAY = 16;

  private static final int LAYOUT_BUDDYSTARTFRAGMENT = 17;

  private static final int LAYOUT_CAMPUSMAPDETAILFRAGMENT = 18;

  private static final int LAYOUT_CAMPUSMAPFLOORSDROPDOWNDIALOGLISTITEM = 19;

  private static final int LAYOUT_CAMPUSMAPOVERVIEWFRAGMENT = 20;

  private static final int LAYOUT_CAMPUSMAPOVERVIEWLISTITEM = 21;

  private static final int LAYOUT_CAMPUSMAPOVERVIEWSUBLISTITEM = 22;

  /**
   * card_placeholder uses this id, but the class built for it is CardFooterBinding.
   */
  private static final int LAYOUT_CARDPLACEHOLDER = 23;

  private static final int LAYOUT_CARDPLACEHOLDERFULLSCREEN = 24;

  private static final int LAYOUT_CARDPLACEHOLDERFULLSCREENNOMARGIN = 25;

  private static final int LAYOUT_CARDPLACEHOLDERSTUDENTSUPPORT = 26;

  private static final int LAYOUT_CHECKINLISTITEM = 27;

  private static final int LAYOUT_CHECKINOVERVIEWFRAGMENT = 28;

  private static final int LAYOUT_CONTACTSOVERVIEWFRAGMENT = 29;

  private static final int LAYOUT_CONTACTSOVERVIEWHEADERITEM = 30;

  private static final int LAYOUT_CONTACTSOVERVIEWLISTITEM = 31;

  /**
   * Value 32 gives (32 - 1) / 50 = 0, the first helper.
   */
  private static final int LAYOUT_CUSTOMHEADER = 32;

  private static final int LAYOUT_DASHBOARDDEPRECATEDNOTIFICATIONCARD = 33;

  private static final int LAYOUT_DASHBOARDENROLLMENTPROGRESSCARD = 34;

  private static final int LAYOUT_DASHBOARDENROLLMENTPROGRESSCARDITEMLAYOUT = 35;

  private static final int LAYOUT_DASHBOARDENROLLMENTPROGRESSSTATUSACTIONLISTITEM = 36;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 37;

  private static final int LAYOUT_DASHBOARDNEWSRECYCLER = 38;

  private static final int LAYOUT_DASHBOARDNEWSRECYCLERCARDITEM = 39;

  private static final int LAYOUT_DASHBOARDRESULTSCARD = 40;

  private static final int LAYOUT_DASHBOARDRESULTSCARDLISTITEM = 41;

  private static final int LAYOUT_DASHBOARDTIMETABLECARD = 42;

  private static final int LAYOUT_DASHBOARDUPDATENOTIFICATIONCARD = 43;

  private static final int LAYOUT_DEPRECATEDOVERLAY = 44;

  private static final int LAYOUT_DISCLAIMERFRAGMENT = 45;

  private static final int LAYOUT_DROPDOWNCARD = 46;

  private static final int LAYOUT_DYNAMICCONTENTDROPDOWNDIALOGITEM = 47;

  private static final int LAYOUT_DYNAMICCONTENTFRAGMENT = 48;

  private static final int LAYOUT_DYNAMICCONTENTFRAGMENTHEADER = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so it still belongs to
   * createBindingForLayouts1To50.
   */
  private static final int LAYOUT_DYNAMICCONTENTITEMHEADER = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, which sends it to
   * createBindingForLayouts51To100.
   */
  private static final int LAYOUT_DYNAMICCONTENTITEMIMAGE = 51;

  private static final int LAYOUT_DYNAMICCONTENTITEMTEXT = 52;

  private static final int LAYOUT_DYNAMICCONTENTITEMURL = 53;

  private static final int LAYOUT_EVENTSDETAILFRAGMENT = 54;

  private static final int LAYOUT_EVENTSOVERVIEWFRAGMENT = 55;

  private static final int LAYOUT_EVENTSOVERVIEWITEM = 56;

  /**
   * The five exam_registration layouts from here to 61 are bound by classes whose names start with
   * DralaRio. Code that searches by layout name will not find them by class name.
   */
  private static final int LAYOUT_EXAMREGISTRATIONFRAGMENT = 57;

  private static final int LAYOUT_EXAMREGISTRATIONFRAGMENTDETAIL = 58;

  private static final int LAYOUT_EXAMREGISTRATIONLISTITEMOVERVIEW = 59;

  private static final int LAYOUT_EXAMREGISTRATIONOVERLAY = 60;

  private static final int LAYOUT_EXAMREGISTRATIONOVERVIEWLISTHEADER = 61;

  private static final int LAYOUT_FAQFRAGMENT = 62;

  private static final int LAYOUT_FAQLISTITEM = 63;

  private static final int LAYOUT_FEATUREDJOBSITEM = 64;

  private static final int LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSON = 65;

  private static final int LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSONLOGINCODE = 66;

  private static final int LAYOUT_FOLLOWFUNCTIONACTIVITYEDITPERSON = 67;

  private static final int LAYOUT_FOLLOWFUNCTIONFRAGMENTOVERVIEW = 68;

  private static final int LAYOUT_FOLLOWFUNCTIONIMAGEVIEWLOGINCODE = 69;

  private static final int LAYOUT_FOLLOWFUNCTIONPERSONFOLLOWINGITEM = 70;

  private static final int LAYOUT_FOLLOWFUNCTIONTITLEITEM = 71;

  private static final int LAYOUT_FORCEDUPDATEOVERLAY = 72;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGSITEM = 73;

  /**
   * fragment_results_list_item has this id and is bound by ResultItemBinding.
   */
  private static final int LAYOUT_FRAGMENTRESULTSLISTITEM = 74;

  private static final int LAYOUT_FRAGMENTSURVEYOVERVIEWLISTITEM = 75;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHSLIDEMVVM = 76;

  private static final int LAYOUT_FULLSCREENIMAGEACTIVITY = 77;

  private static final int LAYOUT_FULLSCREENOVERLAYFRAGMENT = 78;

  private static final int LAYOUT_ITEMGENERICDETAIL = 79;

  private static final int LAYOUT_JOBSDETAILCONTACTMEACTIVITY = 80;

  private static final int LAYOUT_JOBSDETAILCONTACTMEMAIL = 81;

  private static final int LAYOUT_JOBSDETAILCONTACTMEPHONE = 82;

  private static final int LAYOUT_JOBSDETAILCONTACTMEWHATSAPP = 83;

  private static final int LAYOUT_JOBSDETAILFRAGMENT = 84;

  private static final int LAYOUT_JOBSDETAILTABCOMPANYINFO = 85;

  private static final int LAYOUT_JOBSDETAILTABJOBINFO = 86;

  /**
   * jobs_filter_activity has this id and is bound by JobsFilterFragmentBinding.
   */
  private static final int LAYOUT_JOBSFILTERACTIVITY = 87;

  private static final int LAYOUT_JOBSLOCATIONACTIVITY = 88;

  private static final int LAYOUT_JOBSLOCATIONITEM = 89;

  private static final int LAYOUT_JOBSOVERVIEWFEATUREDJOBSRECYCLER = 90;

  private static final int LAYOUT_JOBSOVERVIEWFRAGMENT = 91;

  private static final int LAYOUT_JOBSOVERVIEWJOBSCARD = 92;

  private static final int LAYOUT_JOBSOVERVIEWLISTITEM = 93;

  private static final int LAYOUT_LECTURERINFOLISTITEM = 94;

  private static final int LAYOUT_LECTUREROVERVIEWCARDSEARCHTABS = 95;

  private static final int LAYOUT_LECTUREROVERVIEWFRAGMENT = 96;

  private static final int LAYOUT_LECTUREROVERVIEWLISTHEADER = 97;

  private static final int LAYOUT_LECTUREROVERVIEWLISTITEM = 98;

  private static final int LAYOUT_LOGINACTIVITY = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_MAINACTIVITY = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, which sends it to
   * createBindingForLayouts101To150.
   */
  private static final int LAYOUT_MENUMORELISTITEM = 101;

  private static final int LAYOUT_MODALDIALOGFRAGMENT = 102;

  private static final int LAYOUT_MOREMENUFRAGMENT = 103;

  private static final int LAYOUT_MYBUDDYFRAGMENT = 104;

  private static final int LAYOUT_NEWSDETAILFRAGMENT = 105;

  private static final int LAYOUT_NEWSOVERVIEWFRAGMENT = 106;

  private static final int LAYOUT_NEWSOVERVIEWITEM = 107;

  private static final int LAYOUT_NOCONFIGOVERLAY = 108;

  private static final int LAYOUT_NOINTERNETMESSAGE = 109;

  private static final int LAYOUT_NOINTERNETOVERLAY = 110;

  private static final int LAYOUT_NOTIFICATIONCENTERFRAGMENT = 111;

  private static final int LAYOUT_NOTIFICATIONCENTERLISTITEM = 112;

  private static final int LAYOUT_NOTIFICATIONSETTINGSFRAGMENTOVERVIEW = 113;

  private static final int LAYOUT_OBSOLETEOVERLAY = 114;

  private static final int LAYOUT_PAGEINDICATORSTUDENTCARD = 115;

  private static final int LAYOUT_PAGEPROGRESSBAR = 116;

  /**
   * passcode_activity is bound by PassCodeStartupBindingImpl. This is separate from
   * activity_passcode (6), which gets ActivityPasscodeBinding.
   */
  private static final int LAYOUT_PASSCODEACTIVITY = 117;

  private static final int LAYOUT_PASSCODEFRAGMENTSETTINGS = 118;

  private static final int LAYOUT_PRESENCEREGISTRATIONFRAGMENT = 119;

  private static final int LAYOUT_PRIVACYFRAGMENT = 120;

  private static final int LAYOUT_QRCODESCANNERACTIVITY = 121;

  private static final int LAYOUT_QRCODESCANNERREGISTEROVERLAY = 122;

  private static final int LAYOUT_RADIOBUTTONANSWERITEM = 123;

  private static final int LAYOUT_REGISTRATIONDROPDOWNDIALOGITEM = 124;

  private static final int LAYOUT_REGISTRATIONFRAGMENT = 125;

  private static final int LAYOUT_REGISTRATIONFRAGMENTHEADER = 126;

  /**
   * registration_fragment_item has this id and is bound by EnrollmentProgressItemBinding.
   */
  private static final int LAYOUT_REGISTRATIONFRAGMENTITEM = 127;

  private static final int LAYOUT_REGISTRATIONITEMEMPTYCARD = 128;

  private static final int LAYOUT_RESULTFRAGMENTDETAIL = 129;

  private static final int LAYOUT_RESULTSCARDSEARCHTABS = 130;

  private static final int LAYOUT_RESULTSOVERVIEWFRAGMENT = 131;

  private static final int LAYOUT_RESULTSOVERVIEWLISTHEADER = 132;

  private static final int LAYOUT_ROOMAVAILABILITYDETAILFRAGMENT = 133;

  private static final int LAYOUT_ROOMAVAILABILITYOVERVIEWFRAGMENT = 134;

  private static final int LAYOUT_ROOMAVAILABILITYOVERVIEWLISTITEM = 135;

  private static final int LAYOUT_ROOMAVAILABILITYSEARCHCARD = 136;

  /**
   * Value 137 gives (137 - 1) / 50 = 2, so the third helper handles it.
   */
  private static final int LAYOUT_SETTINGTHEMETYPEDROPDOWNDIALOGLISTITEM = 137;

  private static final int LAYOUT_SETTINGSFRAGMENT = 138;

  private static final int LAYOUT_SETTINGSSECTIONCARD = 139;

  private static final int LAYOUT_SETTINGSSECTIONROW = 140;

  private static final int LAYOUT_SPLASHACTIVITY = 141;

  private static final int LAYOUT_SSOACTIVITY = 142;

  private static final int LAYOUT_STATUSMESSAGEFRAGMENT = 143;

  private static final int LAYOUT_STUDENTCARDCONTAINERFRAGMENT = 144;

  private static final int LAYOUT_STUDENTCARDDETAILITEM = 145;

  private static final int LAYOUT_STUDENTCARDDROPDOWNDIALOGLISTITEM = 146;

  private static final int LAYOUT_STUDENTCARDOVERVIEWFRAGMENT = 147;

  private static final int LAYOUT_STUDENTCARDPROPERTIESCARD = 148;

  private static final int LAYOUT_STUDENTCARDPROPERTIESLISTFRAGMENT = 149;

  /**
   * Last id of the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_STUDENTLIBRARYCARDFRAGMENT = 150;

  /**
   * First id of the fourth block: (151 - 1) / 50 = 3, which sends it to
   * createBindingForLayouts151To200.
   */
  private static final int LAYOUT_STUDENTSUPPORTDETAILFRAGMENT = 151;

  private static final int LAYOUT_STUDENTSUPPORTISSUEREPORTOVERLAY = 152;

  private static final int LAYOUT_STUDENTSUPPORTOVERVIEWASKQUESTIONSCARD = 153;

  private static final int LAYOUT_STUDENTSUPPORTOVERVIEWFRAGMENT = 154;

  private static final int LAYOUT_STUDENTSUPPORTOVERVIEWHEADERITEM = 155;

  private static final int LAYOUT_STUDENTSUPPORTOVERVIEWQUESTIONITEM = 156;

  private static final int LAYOUT_STUDENTSUPPORTREPORTISSUEACTIVITY = 157;

  private static final int LAYOUT_STUDENTSUPPORTREPORTISSUEDROPDOWNDIALOGLISTITEM = 158;

  /**
   * student_support_report_issue_form has this id and is bound by SubmitFooterBinding.
   */
  private static final int LAYOUT_STUDENTSUPPORTREPORTISSUEFORM = 159;

  private static final int LAYOUT_STUDYPROGRESSDETAILFRAGMENT = 160;

  private static final int LAYOUT_STUDYPROGRESSDETAILLISTITEM = 161;

  private static final int LAYOUT_STUDYPROGRESSLISTITEMHEADERROW = 162;

  private static final int LAYOUT_STUDYPROGRESSLISTITEMROW = 163;

  private static final int LAYOUT_STUDYPROGRESSOVERVIEWFRAGMENT = 164;

  private static final int LAYOUT_STUDYPROGRESSPROGRAMCARD = 165;

  private static final int LAYOUT_STUDYPROGRESSDETAILDROPDOWNDIALOGLISTITEM = 166;

  private static final int LAYOUT_STUDYPROGRESSDROPDOWNDIALOGLISTITEM = 167;

  /**
   * survey_activity has this id and is bound by SurveyQuestionBinding.
   */
  private static final int LAYOUT_SURVEYACTIVITY = 168;

  private static final int LAYOUT_SURVEYOVERVIEWFRAGMENT = 169;

  private static final int LAYOUT_TALENTDETAILCONTACTMEACTIVITY = 170;

  private static final int LAYOUT_TALENTDETAILCONTACTMEMAIL = 171;

  private static final int LAYOUT_TALENTDETAILCONTACTMEPHONE = 172;

  private static final int LAYOUT_TALENTDETAILCONTACTMEWHATSAPP = 173;

  private static final int LAYOUT_TALENTDETAILFRAGMENT = 174;

  private static final int LAYOUT_TALENTDETAILSUBVIEWTABCOMPANY = 175;

  private static final int LAYOUT_TALENTDETAILSUBVIEWTABFUNCTION = 176;

  private static final int LAYOUT_TALENTLOCATIONRADIUSCIRCLE = 177;

  private static final int LAYOUT_TALENTOVERVIEWFRAGMENT = 178;

  private static final int LAYOUT_TALENTOVERVIEWLISTITEM = 179;

  private static final int LAYOUT_TALENTSTARTFRAGMENT = 180;

  private static final int LAYOUT_TALENTWIZARDACTIVITY = 181;

  private static final int LAYOUT_TALENTWIZARDLISTITEMSTEPCHOICE = 182;

  private static final int LAYOUT_TALENTWIZARDLISTITEMSTEPLOCATION = 183;

  private static final int LAYOUT_TALENTWIZARDLISTITEMSTEPMULTIPLECHOICE = 184;

  private static final int LAYOUT_TALENTWIZARDSTEPFRAGMENTINTERESTS = 185;

  private static final int LAYOUT_TALENTWIZARDSTEPFRAGMENTLOCATION = 186;

  private static final int LAYOUT_TALENTWIZARDSTEPFRAGMENTMULTIPLECHOICE = 187;

  private static final int LAYOUT_TALENTWIZARDSTEPFRAGMENTPREFERENCES = 188;

  private static final int LAYOUT_TALENTWIZARDSTEPFRAGMENTSINGLECHOICE = 189;

  private static final int LAYOUT_TALENTWIZARDSTEPINTERESTSELECTED = 190;

  private static final int LAYOUT_TALENTWIZARDSTEPLISTITEMINTEREST = 191;

  private static final int LAYOUT_TIMETABLECARDEVENTITEMLAYOUT = 192;

  private static final int LAYOUT_TIMETABLECARDTRANSPARENTHEADEROVERLAY = 193;

  /**
   * The constant name leaves out the "_layout" that ends the resource name
   * timetable_event_card_layout. The tag check and the table key both use the full resource name.
   */
  private static final int LAYOUT_TIMETABLEEVENTCARD = 194;

  private static final int LAYOUT_TIMETABLEEVENTDETAILLAYOUT = 195;

  private static final int LAYOUT_TIMETABLEMONTHVIEW = 196;

  private static final int LAYOUT_TIMETABLENEWDAYHEADER = 197;

  private static final int LAYOUT_TIMETABLEOVERVIEWEVENTNEW = 198;

  private static final int LAYOUT_TIMETABLEOVERVIEWFRAGMENT = 199;

  /**
   * Last id of the fourth block: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_TIMETABLEOVERVIEWROWITEMVIEW = 200;

  /**
   * First id of the fifth block: (201 - 1) / 50 = 4, which sends it to
   * createBindingForLayouts201To216.
   */
  private static final int LAYOUT_TIMETABLEROWVIEW = 201;

  private static final int LAYOUT_TIMETABLESETTINGSFRAGMENT = 202;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONDETAILFRAGMENT = 203;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONDETAILITEM = 204;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONITEM = 205;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONSEARCHRESULTITEM = 206;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONSEARCHSEARCHCARD = 207;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONSEARCHTIMETABLEOPTIONITEM = 208;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONWIZARDACTIVITY = 209;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONWIZARDLISTITEM = 210;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONWIZARDRESULTITEM = 211;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHDROPDOWNDIALOGLISTITEM = 212;

  private static final int LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHFRAGMENT = 213;

  private static final int LAYOUT_WALKTHROUGHACTIVITY = 214;

  private static final int LAYOUT_WHATSNEWACTIVITY = 215;

  /**
   * Highest id. It gives (216 - 1) / 50 = 4. An id from 217 to 250 would still reach the fifth
   * helper but find no case and give null. From 251 up the group is 5, which has no branch in
   * getDataBinder.
   */
  private static final int LAYOUT_WHATSNEWLISTITEM = 216;

  /**
   * Resource id to internal id. The initial capacity of 216 equals the number of put calls in the
   * static block, so the array holds all entries without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(216);

  static {
    // Keys are the resource ids from the imported R class, and values are the internal ids above.
    // The block runs once during class initialization, so the table is complete before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.absence_fragment, LAYOUT_ABSENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_demo, LAYOUT_ACTIVITYLOGINDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_external, LAYOUT_ACTIVITYLOGINEXTERNAL);
    // The LDAP login layout is registered like the rest; the binding chosen for it later is
    // LoginBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_ldap, LAYOUT_ACTIVITYLOGINLDAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_sso, LAYOUT_ACTIVITYLOGINSSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passcode, LAYOUT_ACTIVITYPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_fragment, LAYOUT_ATTENDANCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_list_item_recent_absence, LAYOUT_ATTENDANCELISTITEMRECENTABSENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_progress_bar, LAYOUT_ATTENDANCEPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beta_tester_activity, LAYOUT_BETATESTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_beginner_overview_fragment, LAYOUT_BUDDYBEGINNEROVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_detail_fragment, LAYOUT_BUDDYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_overview_list_item, LAYOUT_BUDDYOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_profile_fragment, LAYOUT_BUDDYPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_selection_overlay, LAYOUT_BUDDYSELECTIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buddy_start_fragment, LAYOUT_BUDDYSTARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campus_map_detail_fragment, LAYOUT_CAMPUSMAPDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campus_map_floors_dropdown_dialog_list_item, LAYOUT_CAMPUSMAPFLOORSDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campus_map_overview_fragment, LAYOUT_CAMPUSMAPOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campus_map_overview_list_item, LAYOUT_CAMPUSMAPOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campus_map_overview_sub_list_item, LAYOUT_CAMPUSMAPOVERVIEWSUBLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_placeholder, LAYOUT_CARDPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_placeholder_full_screen, LAYOUT_CARDPLACEHOLDERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_placeholder_full_screen_no_margin, LAYOUT_CARDPLACEHOLDERFULLSCREENNOMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_placeholder_student_support, LAYOUT_CARDPLACEHOLDERSTUDENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_list_item, LAYOUT_CHECKINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_overview_fragment, LAYOUT_CHECKINOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_overview_fragment, LAYOUT_CONTACTSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_overview_header_item, LAYOUT_CONTACTSOVERVIEWHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_overview_list_item, LAYOUT_CONTACTSOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_header, LAYOUT_CUSTOMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_deprecated_notification_card, LAYOUT_DASHBOARDDEPRECATEDNOTIFICATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_enrollment_progress_card, LAYOUT_DASHBOARDENROLLMENTPROGRESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_enrollment_progress_card_item_layout, LAYOUT_DASHBOARDENROLLMENTPROGRESSCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_enrollment_progress_status_action_list_item, LAYOUT_DASHBOARDENROLLMENTPROGRESSSTATUSACTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_news_recycler, LAYOUT_DASHBOARDNEWSRECYCLER);
    // dashboard_news_recycler_card_item is registered here. Its binding class is
    // NewsCardBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_news_recycler_card_item, LAYOUT_DASHBOARDNEWSRECYCLERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_results_card, LAYOUT_DASHBOARDRESULTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_results_card_list_item, LAYOUT_DASHBOARDRESULTSCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_timetable_card, LAYOUT_DASHBOARDTIMETABLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_update_notification_card, LAYOUT_DASHBOARDUPDATENOTIFICATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deprecated_overlay, LAYOUT_DEPRECATEDOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disclaimer_fragment, LAYOUT_DISCLAIMERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_card, LAYOUT_DROPDOWNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_dropdown_dialog_item, LAYOUT_DYNAMICCONTENTDROPDOWNDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_fragment, LAYOUT_DYNAMICCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_fragment_header, LAYOUT_DYNAMICCONTENTFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_item_header, LAYOUT_DYNAMICCONTENTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_item_image, LAYOUT_DYNAMICCONTENTITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_item_text, LAYOUT_DYNAMICCONTENTITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_item_url, LAYOUT_DYNAMICCONTENTITEMURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_detail_fragment, LAYOUT_EVENTSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_overview_fragment, LAYOUT_EVENTSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_overview_item, LAYOUT_EVENTSOVERVIEWITEM);
    // Resource names start with exam_registration, while the binding classes built for these ids
    // are the DralaRio classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_registration_fragment, LAYOUT_EXAMREGISTRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_registration_fragment_detail, LAYOUT_EXAMREGISTRATIONFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_registration_list_item_overview, LAYOUT_EXAMREGISTRATIONLISTITEMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_registration_overlay, LAYOUT_EXAMREGISTRATIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_registration_overview_list_header, LAYOUT_EXAMREGISTRATIONOVERVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_fragment, LAYOUT_FAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_list_item, LAYOUT_FAQLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_jobs_item, LAYOUT_FEATUREDJOBSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_activity_add_person, LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_activity_add_person_login_code, LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSONLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_activity_edit_person, LAYOUT_FOLLOWFUNCTIONACTIVITYEDITPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_fragment_overview, LAYOUT_FOLLOWFUNCTIONFRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_image_view_login_code, LAYOUT_FOLLOWFUNCTIONIMAGEVIEWLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_person_following_item, LAYOUT_FOLLOWFUNCTIONPERSONFOLLOWINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_function_title_item, LAYOUT_FOLLOWFUNCTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forced_update_overlay, LAYOUT_FORCEDUPDATEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications_settings_item, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_results_list_item, LAYOUT_FRAGMENTRESULTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_overview_list_item, LAYOUT_FRAGMENTSURVEYOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough_slide_mvvm, LAYOUT_FRAGMENTWALKTHROUGHSLIDEMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_image_activity, LAYOUT_FULLSCREENIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_overlay_fragment, LAYOUT_FULLSCREENOVERLAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generic_detail, LAYOUT_ITEMGENERICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_contact_me_activity, LAYOUT_JOBSDETAILCONTACTMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_contact_me_mail, LAYOUT_JOBSDETAILCONTACTMEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_contact_me_phone, LAYOUT_JOBSDETAILCONTACTMEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_contact_me_whatsapp, LAYOUT_JOBSDETAILCONTACTMEWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_fragment, LAYOUT_JOBSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_tab_company_info, LAYOUT_JOBSDETAILTABCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_detail_tab_job_info, LAYOUT_JOBSDETAILTABJOBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_filter_activity, LAYOUT_JOBSFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_location_activity, LAYOUT_JOBSLOCATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_location_item, LAYOUT_JOBSLOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_overview_featured_jobs_recycler, LAYOUT_JOBSOVERVIEWFEATUREDJOBSRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_overview_fragment, LAYOUT_JOBSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_overview_jobs_card, LAYOUT_JOBSOVERVIEWJOBSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jobs_overview_list_item, LAYOUT_JOBSOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lecturer_info_list_item, LAYOUT_LECTURERINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lecturer_overview_card_search_tabs, LAYOUT_LECTUREROVERVIEWCARDSEARCHTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lecturer_overview_fragment, LAYOUT_LECTUREROVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lecturer_overview_list_header, LAYOUT_LECTUREROVERVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lecturer_overview_list_item, LAYOUT_LECTUREROVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_more_list_item, LAYOUT_MENUMORELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modal_dialog_fragment, LAYOUT_MODALDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_fragment, LAYOUT_MOREMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_buddy_fragment, LAYOUT_MYBUDDYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_fragment, LAYOUT_NEWSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_overview_fragment, LAYOUT_NEWSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_overview_item, LAYOUT_NEWSOVERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_config_overlay, LAYOUT_NOCONFIGOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_internet_message, LAYOUT_NOINTERNETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_internet_overlay, LAYOUT_NOINTERNETOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_fragment, LAYOUT_NOTIFICATIONCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_list_item, LAYOUT_NOTIFICATIONCENTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_fragment_overview, LAYOUT_NOTIFICATIONSETTINGSFRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obsolete_overlay, LAYOUT_OBSOLETEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_indicator_student_card, LAYOUT_PAGEINDICATORSTUDENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_progress_bar, LAYOUT_PAGEPROGRESSBAR);
    // passcode_activity and activity_passcode, registered earlier, are two distinct resources with
    // two distinct internal ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passcode_activity, LAYOUT_PASSCODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passcode_fragment_settings, LAYOUT_PASSCODEFRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presence_registration_fragment, LAYOUT_PRESENCEREGISTRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_fragment, LAYOUT_PRIVACYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_scanner_activity, LAYOUT_QRCODESCANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_scanner_register_overlay, LAYOUT_QRCODESCANNERREGISTEROVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button_answer_item, LAYOUT_RADIOBUTTONANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_dropdown_dialog_item, LAYOUT_REGISTRATIONDROPDOWNDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_fragment, LAYOUT_REGISTRATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_fragment_header, LAYOUT_REGISTRATIONFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_fragment_item, LAYOUT_REGISTRATIONFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_item_empty_card, LAYOUT_REGISTRATIONITEMEMPTYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fragment_detail, LAYOUT_RESULTFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.results_card_search_tabs, LAYOUT_RESULTSCARDSEARCHTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.results_overview_fragment, LAYOUT_RESULTSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.results_overview_list_header, LAYOUT_RESULTSOVERVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_availability_detail_fragment, LAYOUT_ROOMAVAILABILITYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_availability_overview_fragment, LAYOUT_ROOMAVAILABILITYOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_availability_overview_list_item, LAYOUT_ROOMAVAILABILITYOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_availability_search_card, LAYOUT_ROOMAVAILABILITYSEARCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_theme_type_dropdown_dialog_list_item, LAYOUT_SETTINGTHEMETYPEDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_section_card, LAYOUT_SETTINGSSECTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_section_row, LAYOUT_SETTINGSSECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sso_activity, LAYOUT_SSOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_message_fragment, LAYOUT_STATUSMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_container_fragment, LAYOUT_STUDENTCARDCONTAINERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_detail_item, LAYOUT_STUDENTCARDDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_dropdown_dialog_list_item, LAYOUT_STUDENTCARDDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_overview_fragment, LAYOUT_STUDENTCARDOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_properties_card, LAYOUT_STUDENTCARDPROPERTIESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_card_properties_list_fragment, LAYOUT_STUDENTCARDPROPERTIESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_library_card_fragment, LAYOUT_STUDENTLIBRARYCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_detail_fragment, LAYOUT_STUDENTSUPPORTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_issue_report_overlay, LAYOUT_STUDENTSUPPORTISSUEREPORTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_overview_ask_questions_card, LAYOUT_STUDENTSUPPORTOVERVIEWASKQUESTIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_overview_fragment, LAYOUT_STUDENTSUPPORTOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_overview_header_item, LAYOUT_STUDENTSUPPORTOVERVIEWHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_overview_question_item, LAYOUT_STUDENTSUPPORTOVERVIEWQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_report_issue_activity, LAYOUT_STUDENTSUPPORTREPORTISSUEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_report_issue_dropdown_dialog_list_item, LAYOUT_STUDENTSUPPORTREPORTISSUEDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_support_report_issue_form, LAYOUT_STUDENTSUPPORTREPORTISSUEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_detail_fragment, LAYOUT_STUDYPROGRESSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_detail_list_item, LAYOUT_STUDYPROGRESSDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_list_item_header_row, LAYOUT_STUDYPROGRESSLISTITEMHEADERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_list_item_row, LAYOUT_STUDYPROGRESSLISTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_overview_fragment, LAYOUT_STUDYPROGRESSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_progress_program_card, LAYOUT_STUDYPROGRESSPROGRAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.studyprogress_detail_dropdown_dialog_list_item, LAYOUT_STUDYPROGRESSDETAILDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.studyprogress_dropdown_dialog_list_item, LAYOUT_STUDYPROGRESSDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_activity, LAYOUT_SURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_overview_fragment, LAYOUT_SURVEYOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_contact_me_activity, LAYOUT_TALENTDETAILCONTACTMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_contact_me_mail, LAYOUT_TALENTDETAILCONTACTMEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_contact_me_phone, LAYOUT_TALENTDETAILCONTACTMEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_contact_me_whatsapp, LAYOUT_TALENTDETAILCONTACTMEWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_fragment, LAYOUT_TALENTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_subview_tab_company, LAYOUT_TALENTDETAILSUBVIEWTABCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_detail_subview_tab_function, LAYOUT_TALENTDETAILSUBVIEWTABFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_location_radius_circle, LAYOUT_TALENTLOCATIONRADIUSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_overview_fragment, LAYOUT_TALENTOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_overview_list_item, LAYOUT_TALENTOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_start_fragment, LAYOUT_TALENTSTARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_activity, LAYOUT_TALENTWIZARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_list_item_step_choice, LAYOUT_TALENTWIZARDLISTITEMSTEPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_list_item_step_location, LAYOUT_TALENTWIZARDLISTITEMSTEPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_list_item_step_multiple_choice, LAYOUT_TALENTWIZARDLISTITEMSTEPMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_fragment_interests, LAYOUT_TALENTWIZARDSTEPFRAGMENTINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_fragment_location, LAYOUT_TALENTWIZARDSTEPFRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_fragment_multiple_choice, LAYOUT_TALENTWIZARDSTEPFRAGMENTMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_fragment_preferences, LAYOUT_TALENTWIZARDSTEPFRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_fragment_single_choice, LAYOUT_TALENTWIZARDSTEPFRAGMENTSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_interest_selected, LAYOUT_TALENTWIZARDSTEPINTERESTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.talent_wizard_step_list_item_interest, LAYOUT_TALENTWIZARDSTEPLISTITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_card_event_item_layout, LAYOUT_TIMETABLECARDEVENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_card_transparent_header_overlay, LAYOUT_TIMETABLECARDTRANSPARENTHEADEROVERLAY);
    // The key is the resource timetable_event_card_layout, mapped to LAYOUT_TIMETABLEEVENTCARD.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_event_card_layout, LAYOUT_TIMETABLEEVENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_event_detail_layout, LAYOUT_TIMETABLEEVENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_month_view, LAYOUT_TIMETABLEMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_new_day_header, LAYOUT_TIMETABLENEWDAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_overview_event_new, LAYOUT_TIMETABLEOVERVIEWEVENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_overview_fragment, LAYOUT_TIMETABLEOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_overview_row_item_view, LAYOUT_TIMETABLEOVERVIEWROWITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_row_view, LAYOUT_TIMETABLEROWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_settings_fragment, LAYOUT_TIMETABLESETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_detail_fragment, LAYOUT_TIMETABLESUBSCRIPTIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_detail_item, LAYOUT_TIMETABLESUBSCRIPTIONDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_item, LAYOUT_TIMETABLESUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_search_result_item, LAYOUT_TIMETABLESUBSCRIPTIONSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_search_search_card, LAYOUT_TIMETABLESUBSCRIPTIONSEARCHSEARCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_search_timetable_option_item, LAYOUT_TIMETABLESUBSCRIPTIONSEARCHTIMETABLEOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_wizard_activity, LAYOUT_TIMETABLESUBSCRIPTIONWIZARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_wizard_list_item, LAYOUT_TIMETABLESUBSCRIPTIONWIZARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscription_wizard_result_item, LAYOUT_TIMETABLESUBSCRIPTIONWIZARDRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscriptions_search_dropdown_dialog_list_item, LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHDROPDOWNDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_subscriptions_search_fragment, LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walk_through_activity, LAYOUT_WALKTHROUGHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_activity, LAYOUT_WHATSNEWACTIVITY);
    // Last of 216 entries. If two R.layout ids were equal, the later put would replace the earlier
    // one and one of the layouts would lose its mapping, so resource ids are relied on to be
    // unique.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_list_item, LAYOUT_WHATSNEWLISTITEM);
  }

  /**
   * Binds internal ids 1 to 50. It returns a new binding when the tag matches the layout and
   * throws IllegalArgumentException when it does not. Only getDataBinder calls it, and only for
   * group 0, so the tag is never null here.
   */
  private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every id from 1 to 50 has a case below. The trailing null is reached only if an id in that
    // range has no case.
    switch(localizedLayoutId) {
      // Id 1: (1 - 1) / 50 = 0, the first id routed here. absence_fragment is bound by
      // AbsenceBindingImpl.
      case  LAYOUT_ABSENCEFRAGMENT: {
        // The comparison is an exact String.equals on a constant, so a tag of another type or with
        // any other text fails and falls to the throw below.
        if ("layout/absence_fragment_0".equals(tag)) {
          return new AbsenceBindingImpl(bindingComponent, view);
        }
        // The message appends the received tag through string concatenation, which uses the tag's
        // toString, so a non-String tag still shows up in the message.
        throw new IllegalArgumentException("The tag for absence_fragment is invalid. Received: " + tag);
      }
      // The three login layouts from here to 5 (demo, external, sso) each get a class named after
      // the layout; ldap, at 4, does not.
      case  LAYOUT_ACTIVITYLOGINDEMO: {
        if ("layout/activity_login_demo_0".equals(tag)) {
          return new ActivityLoginDemoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINEXTERNAL: {
        if ("layout/activity_login_external_0".equals(tag)) {
          return new ActivityLoginExternalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_external is invalid. Received: " + tag);
      }
      // Tag "layout/activity_login_ldap_0" yields LoginBinding, so callers that cast the result
      // for this layout must cast to LoginBinding.
      case  LAYOUT_ACTIVITYLOGINLDAP: {
        if ("layout/activity_login_ldap_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_ldap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSSO: {
        if ("layout/activity_login_sso_0".equals(tag)) {
          return new ActivityLoginSsoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sso is invalid. Received: " + tag);
      }
      // activity_passcode gets ActivityPasscodeBinding. passcode_activity, in the third helper,
      // gets a different class.
      case  LAYOUT_ACTIVITYPASSCODE: {
        if ("layout/activity_passcode_0".equals(tag)) {
          return new ActivityPasscodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_passcode is invalid. Received: " + tag);
      }
      // Same pattern as every case: constant tag, construct on match, otherwise throw naming the
      // layout.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // attendance_fragment is bound by AttendanceBindingImpl.
      case  LAYOUT_ATTENDANCEFRAGMENT: {
        if ("layout/attendance_fragment_0".equals(tag)) {
          return new AttendanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attendance_fragment is invalid. Received: " + tag);
      }
      // The recent absence list item is bound by AttendanceItemBindingImpl.
      case  LAYOUT_ATTENDANCELISTITEMRECENTABSENCE: {
        if ("layout/attendance_list_item_recent_absence_0".equals(tag)) {
          return new AttendanceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_item_recent_absence is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTENDANCEPROGRESSBAR: {
        if ("layout/attendance_progress_bar_0".equals(tag)) {
          return new AttendanceProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attendance_progress_bar is invalid. Received: " + tag);
      }
      // beta_tester_activity gets BetaTesterActivityBinding; the class name matches the layout
      // name.
      case  LAYOUT_BETATESTERACTIVITY: {
        if ("layout/beta_tester_activity_0".equals(tag)) {
          return new BetaTesterActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for beta_tester_activity is invalid. Received: " + tag);
      }
      // buddy_beginner_overview_fragment gets BuddyBeginnerOverviewFragmentBinding. Compare the
      // next two cases, whose classes share the BuddyBeginner prefix but belong to other layouts.
      case  LAYOUT_BUDDYBEGINNEROVERVIEWFRAGMENT: {
        if ("layout/buddy_beginner_overview_fragment_0".equals(tag)) {
          return new BuddyBeginnerOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_beginner_overview_fragment is invalid. Received: " + tag);
      }
      // buddy_detail_fragment is bound by BuddyBeginnerBinding2Impl.
      case  LAYOUT_BUDDYDETAILFRAGMENT: {
        if ("layout/buddy_detail_fragment_0".equals(tag)) {
          return new BuddyBeginnerBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_detail_fragment is invalid. Received: " + tag);
      }
      // buddy_overview_list_item is bound by BuddyBeginnerBindingImpl.
      case  LAYOUT_BUDDYOVERVIEWLISTITEM: {
        if ("layout/buddy_overview_list_item_0".equals(tag)) {
          return new BuddyBeginnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_overview_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BUDDYPROFILEFRAGMENT: {
        if ("layout/buddy_profile_fragment_0".equals(tag)) {
          return new BuddyProfileFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BUDDYSELECTIONOVERLAY: {
        if ("layout/buddy_selection_overlay_0".equals(tag)) {
          return new BuddySelectionOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_selection_overlay is invalid. Received: " + tag);
      }
      // Id 17, still (17 - 1) / 50 = 0.
      case  LAYOUT_BUDDYSTARTFRAGMENT: {
        if ("layout/buddy_start_fragment_0".equals(tag)) {
          return new BuddyStartFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buddy_start_fragment is invalid. Received: " + tag);
      }
      // The campus map layouts from 18 to 22 use both layout-named classes and shorter names. The
      // next three cases show the layout-named ones, and the last two use shorter names.
      case  LAYOUT_CAMPUSMAPDETAILFRAGMENT: {
        if ("layout/campus_map_detail_fragment_0".equals(tag)) {
          return new CampusMapDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campus_map_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMPUSMAPFLOORSDROPDOWNDIALOGLISTITEM: {
        if ("layout/campus_map_floors_dropdown_dialog_list_item_0".equals(tag)) {
          return new CampusMapFloorsDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campus_map_floors_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMPUSMAPOVERVIEWFRAGMENT: {
        if ("layout/campus_map_overview_fragment_0".equals(tag)) {
          return new CampusMapOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campus_map_overview_fragment is invalid. Received: " + tag);
      }
      // campus_map_overview_list_item is bound by CampusMapBindingImpl.
      case  LAYOUT_CAMPUSMAPOVERVIEWLISTITEM: {
        if ("layout/campus_map_overview_list_item_0".equals(tag)) {
          return new CampusMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campus_map_overview_list_item is invalid. Received: " + tag);
      }
      // campus_map_overview_sub_list_item is bound by CampusMapFloorBinding.
      case  LAYOUT_CAMPUSMAPOVERVIEWSUBLISTITEM: {
        if ("layout/campus_map_overview_sub_list_item_0".equals(tag)) {
          return new CampusMapFloorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campus_map_overview_sub_list_item is invalid. Received: " + tag);
      }
      // card_placeholder is bound by CardFooterBinding.
      case  LAYOUT_CARDPLACEHOLDER: {
        if ("layout/card_placeholder_0".equals(tag)) {
          return new CardFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_placeholder is invalid. Received: " + tag);
      }
      // card_placeholder_full_screen is bound by PlaceholderBinding, while the no-margin variant
      // that follows keeps a layout-named class.
      case  LAYOUT_CARDPLACEHOLDERFULLSCREEN: {
        if ("layout/card_placeholder_full_screen_0".equals(tag)) {
          return new PlaceholderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_placeholder_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPLACEHOLDERFULLSCREENNOMARGIN: {
        if ("layout/card_placeholder_full_screen_no_margin_0".equals(tag)) {
          return new CardPlaceholderFullScreenNoMarginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_placeholder_full_screen_no_margin is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPLACEHOLDERSTUDENTSUPPORT: {
        if ("layout/card_placeholder_student_support_0".equals(tag)) {
          return new CardPlaceholderStudentSupportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_placeholder_student_support is invalid. Received: " + tag);
      }
      // check_in_list_item is bound by CheckInOverviewBindingImpl. The next case,
      // check_in_overview_fragment, gets CheckInOverviewFragmentBinding, so the two class names
      // are close but belong to different layouts.
      case  LAYOUT_CHECKINLISTITEM: {
        if ("layout/check_in_list_item_0".equals(tag)) {
          return new CheckInOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for check_in_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINOVERVIEWFRAGMENT: {
        if ("layout/check_in_overview_fragment_0".equals(tag)) {
          return new CheckInOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for check_in_overview_fragment is invalid. Received: " + tag);
      }
      // The three contacts layouts each get a class named after the layout.
      case  LAYOUT_CONTACTSOVERVIEWFRAGMENT: {
        if ("layout/contacts_overview_fragment_0".equals(tag)) {
          return new ContactsOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contacts_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTSOVERVIEWHEADERITEM: {
        if ("layout/contacts_overview_header_item_0".equals(tag)) {
          return new ContactsOverviewHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contacts_overview_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTSOVERVIEWLISTITEM: {
        if ("layout/contacts_overview_list_item_0".equals(tag)) {
          return new ContactsOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contacts_overview_list_item is invalid. Received: " + tag);
      }
      // Id 32 routes here because (32 - 1) / 50 = 0.
      case  LAYOUT_CUSTOMHEADER: {
        if ("layout/custom_header_0".equals(tag)) {
          return new CustomHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDDEPRECATEDNOTIFICATIONCARD: {
        if ("layout/dashboard_deprecated_notification_card_0".equals(tag)) {
          return new DashboardDeprecatedNotificationCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_deprecated_notification_card is invalid. Received: " + tag);
      }
      // dashboard_enrollment_progress_card is bound by a class ending in Impl, while its item
      // layout and status action item below are not.
      case  LAYOUT_DASHBOARDENROLLMENTPROGRESSCARD: {
        if ("layout/dashboard_enrollment_progress_card_0".equals(tag)) {
          return new DashboardEnrollmentProgressCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_enrollment_progress_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDENROLLMENTPROGRESSCARDITEMLAYOUT: {
        if ("layout/dashboard_enrollment_progress_card_item_layout_0".equals(tag)) {
          return new DashboardEnrollmentProgressCardItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_enrollment_progress_card_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDENROLLMENTPROGRESSSTATUSACTIONLISTITEM: {
        if ("layout/dashboard_enrollment_progress_status_action_list_item_0".equals(tag)) {
          return new DashboardEnrollmentProgressStatusActionListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_enrollment_progress_status_action_list_item is invalid. Received: " + tag);
      }
      // dashboard_fragment gets DashboardFragmentBinding.
      case  LAYOUT_DASHBOARDFRAGMENT: {
        if ("layout/dashboard_fragment_0".equals(tag)) {
          return new DashboardFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDNEWSRECYCLER: {
        if ("layout/dashboard_news_recycler_0".equals(tag)) {
          return new DashboardNewsRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_news_recycler is invalid. Received: " + tag);
      }
      // dashboard_news_recycler_card_item is bound by NewsCardBindingImpl.
      case  LAYOUT_DASHBOARDNEWSRECYCLERCARDITEM: {
        if ("layout/dashboard_news_recycler_card_item_0".equals(tag)) {
          return new NewsCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_news_recycler_card_item is invalid. Received: " + tag);
      }
      // dashboard_results_card gets DashboardResultsCardBindingImpl, and its list item gets
      // DashboardResultsCardListItemBinding.
      case  LAYOUT_DASHBOARDRESULTSCARD: {
        if ("layout/dashboard_results_card_0".equals(tag)) {
          return new DashboardResultsCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_results_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDRESULTSCARDLISTITEM: {
        if ("layout/dashboard_results_card_list_item_0".equals(tag)) {
          return new DashboardResultsCardListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_results_card_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDTIMETABLECARD: {
        if ("layout/dashboard_timetable_card_0".equals(tag)) {
          return new DashboardTimetableCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_timetable_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDUPDATENOTIFICATIONCARD: {
        if ("layout/dashboard_update_notification_card_0".equals(tag)) {
          return new DashboardUpdateNotificationCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_update_notification_card is invalid. Received: " + tag);
      }
      // deprecated_overlay gets DeprecatedOverlayBinding.
      case  LAYOUT_DEPRECATEDOVERLAY: {
        if ("layout/deprecated_overlay_0".equals(tag)) {
          return new DeprecatedOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for deprecated_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCLAIMERFRAGMENT: {
        if ("layout/disclaimer_fragment_0".equals(tag)) {
          return new DisclaimerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for disclaimer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DROPDOWNCARD: {
        if ("layout/dropdown_card_0".equals(tag)) {
          return new DropdownCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_card is invalid. Received: " + tag);
      }
      // The dynamic content layouts run from 47 to 53 and cross into the second helper after id
      // 50.
      case  LAYOUT_DYNAMICCONTENTDROPDOWNDIALOGITEM: {
        if ("layout/dynamic_content_dropdown_dialog_item_0".equals(tag)) {
          return new DynamicContentDropdownDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_dropdown_dialog_item is invalid. Received: " + tag);
      }
      // dynamic_content_fragment is bound by DynamicContentBinding2Impl.
      case  LAYOUT_DYNAMICCONTENTFRAGMENT: {
        if ("layout/dynamic_content_fragment_0".equals(tag)) {
          return new DynamicContentBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_fragment is invalid. Received: " + tag);
      }
      // dynamic_content_fragment_header is bound by DynamicContentBindingImpl. The two dynamic
      // content classes differ only by the "2".
      case  LAYOUT_DYNAMICCONTENTFRAGMENTHEADER: {
        if ("layout/dynamic_content_fragment_header_0".equals(tag)) {
          return new DynamicContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_fragment_header is invalid. Received: " + tag);
      }
      // Id 50, the last case of this helper: (50 - 1) / 50 = 0. dynamic_content_item_header is
      // bound by HeadingItemBinding.
      case  LAYOUT_DYNAMICCONTENTITEMHEADER: {
        if ("layout/dynamic_content_item_header_0".equals(tag)) {
          return new HeadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_item_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that getDataBinder put in group 0 but that has no case above.
    return null;
  }

  /**
   * Binds internal ids 51 to 100 under the same contract as the first helper: build on a matching
   * tag, throw IllegalArgumentException on any other tag, and give null for an id without a case.
   */
  private final ViewDataBinding createBindingForLayouts51To100(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51: (51 - 1) / 50 = 1, so this is the first case here. dynamic_content_item_image is
      // bound by ImageItemBinding.
      case  LAYOUT_DYNAMICCONTENTITEMIMAGE: {
        if ("layout/dynamic_content_item_image_0".equals(tag)) {
          return new ImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_item_image is invalid. Received: " + tag);
      }
      // The text and url items that follow get classes ending in Impl.
      case  LAYOUT_DYNAMICCONTENTITEMTEXT: {
        if ("layout/dynamic_content_item_text_0".equals(tag)) {
          return new DynamicContentTextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICCONTENTITEMURL: {
        if ("layout/dynamic_content_item_url_0".equals(tag)) {
          return new DynamicContentItemUrlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_content_item_url is invalid. Received: " + tag);
      }
      // The three events layouts each get a class named after the layout.
      case  LAYOUT_EVENTSDETAILFRAGMENT: {
        if ("layout/events_detail_fragment_0".equals(tag)) {
          return new EventsDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for events_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSOVERVIEWFRAGMENT: {
        if ("layout/events_overview_fragment_0".equals(tag)) {
          return new EventsOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for events_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSOVERVIEWITEM: {
        if ("layout/events_overview_item_0".equals(tag)) {
          return new EventsOverviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for events_overview_item is invalid. Received: " + tag);
      }
      // exam_registration_fragment is bound by DralaRioFragmentBinding.
      case  LAYOUT_EXAMREGISTRATIONFRAGMENT: {
        if ("layout/exam_registration_fragment_0".equals(tag)) {
          return new DralaRioFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_registration_fragment is invalid. Received: " + tag);
      }
      // The detail layout is bound by DralaRioFragmentDetailBinding.
      case  LAYOUT_EXAMREGISTRATIONFRAGMENTDETAIL: {
        if ("layout/exam_registration_fragment_detail_0".equals(tag)) {
          return new DralaRioFragmentDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_registration_fragment_detail is invalid. Received: " + tag);
      }
      // The overview list item is bound by DralaRioListItemOverviewBinding.
      case  LAYOUT_EXAMREGISTRATIONLISTITEMOVERVIEW: {
        if ("layout/exam_registration_list_item_overview_0".equals(tag)) {
          return new DralaRioListItemOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_registration_list_item_overview is invalid. Received: " + tag);
      }
      // The overlay is bound by DralaRioOverlayBinding.
      case  LAYOUT_EXAMREGISTRATIONOVERLAY: {
        if ("layout/exam_registration_overlay_0".equals(tag)) {
          return new DralaRioOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_registration_overlay is invalid. Received: " + tag);
      }
      // The overview list header is bound by DralaRioOverviewListHeaderBinding.
      case  LAYOUT_EXAMREGISTRATIONOVERVIEWLISTHEADER: {
        if ("layout/exam_registration_overview_list_header_0".equals(tag)) {
          return new DralaRioOverviewListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_registration_overview_list_header is invalid. Received: " + tag);
      }
      // The FAQ fragment and list item both get layout-named classes.
      case  LAYOUT_FAQFRAGMENT: {
        if ("layout/faq_fragment_0".equals(tag)) {
          return new FaqFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for faq_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAQLISTITEM: {
        if ("layout/faq_list_item_0".equals(tag)) {
          return new FaqListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for faq_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEATUREDJOBSITEM: {
        if ("layout/featured_jobs_item_0".equals(tag)) {
          return new FeaturedJobsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for featured_jobs_item is invalid. Received: " + tag);
      }
      // The follow function layouts run from 65 to 71 and all get layout-named classes.
      case  LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSON: {
        if ("layout/follow_function_activity_add_person_0".equals(tag)) {
          return new FollowFunctionActivityAddPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_activity_add_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONACTIVITYADDPERSONLOGINCODE: {
        // The layout name continues the add_person name from the previous case, so both must be
        // matched in full; a tag for one never matches the other.
        if ("layout/follow_function_activity_add_person_login_code_0".equals(tag)) {
          return new FollowFunctionActivityAddPersonLoginCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_activity_add_person_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONACTIVITYEDITPERSON: {
        if ("layout/follow_function_activity_edit_person_0".equals(tag)) {
          return new FollowFunctionActivityEditPersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_activity_edit_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONFRAGMENTOVERVIEW: {
        if ("layout/follow_function_fragment_overview_0".equals(tag)) {
          return new FollowFunctionFragmentOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONIMAGEVIEWLOGINCODE: {
        if ("layout/follow_function_image_view_login_code_0".equals(tag)) {
          return new FollowFunctionImageViewLoginCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_image_view_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONPERSONFOLLOWINGITEM: {
        if ("layout/follow_function_person_following_item_0".equals(tag)) {
          return new FollowFunctionPersonFollowingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_person_following_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWFUNCTIONTITLEITEM: {
        if ("layout/follow_function_title_item_0".equals(tag)) {
          return new FollowFunctionTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_function_title_item is invalid. Received: " + tag);
      }
      // forced_update_overlay gets ForcedUpdateOverlayBinding.
      case  LAYOUT_FORCEDUPDATEOVERLAY: {
        if ("layout/forced_update_overlay_0".equals(tag)) {
          return new ForcedUpdateOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for forced_update_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONSSETTINGSITEM: {
        if ("layout/fragment_notifications_settings_item_0".equals(tag)) {
          return new FragmentNotificationsSettingsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications_settings_item is invalid. Received: " + tag);
      }
      // fragment_results_list_item is bound by ResultItemBinding.
      case  LAYOUT_FRAGMENTRESULTSLISTITEM: {
        if ("layout/fragment_results_list_item_0".equals(tag)) {
          return new ResultItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_results_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYOVERVIEWLISTITEM: {
        if ("layout/fragment_survey_overview_list_item_0".equals(tag)) {
          return new FragmentSurveyOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_overview_list_item is invalid. Received: " + tag);
      }
      // Id 76: (76 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTWALKTHROUGHSLIDEMVVM: {
        if ("layout/fragment_walkthrough_slide_mvvm_0".equals(tag)) {
          return new FragmentWalkthroughSlideMvvmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_slide_mvvm is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENIMAGEACTIVITY: {
        if ("layout/fullscreen_image_activity_0".equals(tag)) {
          return new FullscreenImageActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_image_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENOVERLAYFRAGMENT: {
        if ("layout/fullscreen_overlay_fragment_0".equals(tag)) {
          return new FullscreenOverlayFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_overlay_fragment is invalid. Received: " + tag);
      }
      // item_generic_detail gets ItemGenericDetailBinding.
      case  LAYOUT_ITEMGENERICDETAIL: {
        if ("layout/item_generic_detail_0".equals(tag)) {
          return new ItemGenericDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_generic_detail is invalid. Received: " + tag);
      }
      // The jobs detail contact layouts (activity, mail, phone, whatsapp) each get a layout-named
      // class. The talent detail layouts in the fourth helper repeat the same set of names.
      case  LAYOUT_JOBSDETAILCONTACTMEACTIVITY: {
        if ("layout/jobs_detail_contact_me_activity_0".equals(tag)) {
          return new JobsDetailContactMeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_contact_me_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILCONTACTMEMAIL: {
        if ("layout/jobs_detail_contact_me_mail_0".equals(tag)) {
          return new JobsDetailContactMeMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_contact_me_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILCONTACTMEPHONE: {
        if ("layout/jobs_detail_contact_me_phone_0".equals(tag)) {
          return new JobsDetailContactMePhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_contact_me_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILCONTACTMEWHATSAPP: {
        if ("layout/jobs_detail_contact_me_whatsapp_0".equals(tag)) {
          return new JobsDetailContactMeWhatsappBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_contact_me_whatsapp is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILFRAGMENT: {
        if ("layout/jobs_detail_fragment_0".equals(tag)) {
          return new JobsDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILTABCOMPANYINFO: {
        if ("layout/jobs_detail_tab_company_info_0".equals(tag)) {
          return new JobsDetailTabCompanyInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_tab_company_info is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSDETAILTABJOBINFO: {
        if ("layout/jobs_detail_tab_job_info_0".equals(tag)) {
          return new JobsDetailTabJobInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_detail_tab_job_info is invalid. Received: " + tag);
      }
      // jobs_filter_activity is bound by JobsFilterFragmentBinding, a class named for a fragment
      // although the layout is named for an activity.
      case  LAYOUT_JOBSFILTERACTIVITY: {
        if ("layout/jobs_filter_activity_0".equals(tag)) {
          return new JobsFilterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSLOCATIONACTIVITY: {
        if ("layout/jobs_location_activity_0".equals(tag)) {
          return new JobsLocationActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_location_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSLOCATIONITEM: {
        if ("layout/jobs_location_item_0".equals(tag)) {
          return new JobsLocationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_location_item is invalid. Received: " + tag);
      }
      // The jobs overview layouts from 90 to 93 each get a layout-named class.
      case  LAYOUT_JOBSOVERVIEWFEATUREDJOBSRECYCLER: {
        if ("layout/jobs_overview_featured_jobs_recycler_0".equals(tag)) {
          return new JobsOverviewFeaturedJobsRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_overview_featured_jobs_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSOVERVIEWFRAGMENT: {
        if ("layout/jobs_overview_fragment_0".equals(tag)) {
          return new JobsOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSOVERVIEWJOBSCARD: {
        if ("layout/jobs_overview_jobs_card_0".equals(tag)) {
          return new JobsOverviewJobsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_overview_jobs_card is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBSOVERVIEWLISTITEM: {
        if ("layout/jobs_overview_list_item_0".equals(tag)) {
          return new JobsOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jobs_overview_list_item is invalid. Received: " + tag);
      }
      // The lecturer layouts from 94 to 98 each get a layout-named class.
      case  LAYOUT_LECTURERINFOLISTITEM: {
        if ("layout/lecturer_info_list_item_0".equals(tag)) {
          return new LecturerInfoListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lecturer_info_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LECTUREROVERVIEWCARDSEARCHTABS: {
        if ("layout/lecturer_overview_card_search_tabs_0".equals(tag)) {
          return new LecturerOverviewCardSearchTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lecturer_overview_card_search_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_LECTUREROVERVIEWFRAGMENT: {
        if ("layout/lecturer_overview_fragment_0".equals(tag)) {
          return new LecturerOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lecturer_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LECTUREROVERVIEWLISTHEADER: {
        if ("layout/lecturer_overview_list_header_0".equals(tag)) {
          return new LecturerOverviewListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lecturer_overview_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LECTUREROVERVIEWLISTITEM: {
        if ("layout/lecturer_overview_list_item_0".equals(tag)) {
          return new LecturerOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lecturer_overview_list_item is invalid. Received: " + tag);
      }
      // login_activity gets LoginActivityBinding. It is distinct from activity_login_ldap, which
      // gets LoginBinding.
      case  LAYOUT_LOGINACTIVITY: {
        if ("layout/login_activity_0".equals(tag)) {
          return new LoginActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      // Id 100, the last case of this helper: (100 - 1) / 50 = 1. main_activity is bound by
      // MainActivityBindingImpl.
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for a group 1 id that has no case above.
    return null;
  }

  /**
   * Binds internal ids 101 to 150 under the same contract as the other helpers.
   */
  private final ViewDataBinding createBindingForLayouts101To150(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101: (101 - 1) / 50 = 2, so this is the first case here.
      case  LAYOUT_MENUMORELISTITEM: {
        if ("layout/menu_more_list_item_0".equals(tag)) {
          return new MenuMoreListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_more_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALDIALOGFRAGMENT: {
        if ("layout/modal_dialog_fragment_0".equals(tag)) {
          return new ModalDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for modal_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREMENUFRAGMENT: {
        if ("layout/more_menu_fragment_0".equals(tag)) {
          return new MoreMenuFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for more_menu_fragment is invalid. Received: " + tag);
      }
      // my_buddy_fragment gets MyBuddyFragmentBinding.
      case  LAYOUT_MYBUDDYFRAGMENT: {
        if ("layout/my_buddy_fragment_0".equals(tag)) {
          return new MyBuddyFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_buddy_fragment is invalid. Received: " + tag);
      }
      // The news detail, overview and item layouts each get a layout-named class.
      case  LAYOUT_NEWSDETAILFRAGMENT: {
        if ("layout/news_detail_fragment_0".equals(tag)) {
          return new NewsDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSOVERVIEWFRAGMENT: {
        if ("layout/news_overview_fragment_0".equals(tag)) {
          return new NewsOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSOVERVIEWITEM: {
        if ("layout/news_overview_item_0".equals(tag)) {
          return new NewsOverviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_overview_item is invalid. Received: " + tag);
      }
      // The overlay and message layouts from 108 to 110 each get a layout-named class.
      case  LAYOUT_NOCONFIGOVERLAY: {
        if ("layout/no_config_overlay_0".equals(tag)) {
          return new NoConfigOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_config_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_NOINTERNETMESSAGE: {
        if ("layout/no_internet_message_0".equals(tag)) {
          return new NoInternetMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_message is invalid. Received: " + tag);
      }
      case  LAYOUT_NOINTERNETOVERLAY: {
        if ("layout/no_internet_overlay_0".equals(tag)) {
          return new NoInternetOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_overlay is invalid. Received: " + tag);
      }
      // notification_center_fragment is bound by NotificationCenterBinding.
      case  LAYOUT_NOTIFICATIONCENTERFRAGMENT: {
        if ("layout/notification_center_fragment_0".equals(tag)) {
          return new NotificationCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_center_fragment is invalid. Received: " + tag);
      }
      // The list item is bound by NotificationCenterListItemBindingImpl.
      case  LAYOUT_NOTIFICATIONCENTERLISTITEM: {
        if ("layout/notification_center_list_item_0".equals(tag)) {
          return new NotificationCenterListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_center_list_item is invalid. Received: " + tag);
      }
      // notification_settings_fragment_overview is bound by NotificationSettingsBindingImpl.
      case  LAYOUT_NOTIFICATIONSETTINGSFRAGMENTOVERVIEW: {
        if ("layout/notification_settings_fragment_overview_0".equals(tag)) {
          return new NotificationSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_settings_fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_OBSOLETEOVERLAY: {
        if ("layout/obsolete_overlay_0".equals(tag)) {
          return new ObsoleteOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for obsolete_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEINDICATORSTUDENTCARD: {
        if ("layout/page_indicator_student_card_0".equals(tag)) {
          return new PageIndicatorStudentCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_indicator_student_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEPROGRESSBAR: {
        if ("layout/page_progress_bar_0".equals(tag)) {
          return new PageProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_progress_bar is invalid. Received: " + tag);
      }
      // passcode_activity is bound by PassCodeStartupBindingImpl.
      case  LAYOUT_PASSCODEACTIVITY: {
        if ("layout/passcode_activity_0".equals(tag)) {
          return new PassCodeStartupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passcode_activity is invalid. Received: " + tag);
      }
      // passcode_fragment_settings is bound by SettingsPassCodeBindingImpl.
      case  LAYOUT_PASSCODEFRAGMENTSETTINGS: {
        if ("layout/passcode_fragment_settings_0".equals(tag)) {
          return new SettingsPassCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passcode_fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_PRESENCEREGISTRATIONFRAGMENT: {
        if ("layout/presence_registration_fragment_0".equals(tag)) {
          return new PresenceRegistrationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for presence_registration_fragment is invalid. Received: " + tag);
      }
      // privacy_fragment is bound by FragmentPrivacyBinding, with the word order of the layout
      // name reversed.
      case  LAYOUT_PRIVACYFRAGMENT: {
        if ("layout/privacy_fragment_0".equals(tag)) {
          return new FragmentPrivacyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + tag);
      }
      // qr_code_scanner_activity is bound by QrCodeScannerBinding.
      case  LAYOUT_QRCODESCANNERACTIVITY: {
        if ("layout/qr_code_scanner_activity_0".equals(tag)) {
          return new QrCodeScannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_scanner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_QRCODESCANNERREGISTEROVERLAY: {
        if ("layout/qr_code_scanner_register_overlay_0".equals(tag)) {
          return new QrCodeScannerRegisterOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_scanner_register_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOBUTTONANSWERITEM: {
        if ("layout/radio_button_answer_item_0".equals(tag)) {
          return new RadioButtonAnswerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONDROPDOWNDIALOGITEM: {
        if ("layout/registration_dropdown_dialog_item_0".equals(tag)) {
          return new RegistrationDropdownDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for registration_dropdown_dialog_item is invalid. Received: " + tag);
      }
      // registration_fragment is bound by RegistrationBindingImpl.
      case  LAYOUT_REGISTRATIONFRAGMENT: {
        if ("layout/registration_fragment_0".equals(tag)) {
          return new RegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for registration_fragment is invalid. Received: " + tag);
      }
      // The header is bound by RegistrationHeaderBindingImpl.
      case  LAYOUT_REGISTRATIONFRAGMENTHEADER: {
        if ("layout/registration_fragment_header_0".equals(tag)) {
          return new RegistrationHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for registration_fragment_header is invalid. Received: " + tag);
      }
      // registration_fragment_item is bound by EnrollmentProgressItemBinding.
      case  LAYOUT_REGISTRATIONFRAGMENTITEM: {
        if ("layout/registration_fragment_item_0".equals(tag)) {
          return new EnrollmentProgressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for registration_fragment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRATIONITEMEMPTYCARD: {
        if ("layout/registration_item_empty_card_0".equals(tag)) {
          return new RegistrationItemEmptyCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for registration_item_empty_card is invalid. Received: " + tag);
      }
      // result_fragment_detail is bound by ResultDetailBinding.
      case  LAYOUT_RESULTFRAGMENTDETAIL: {
        if ("layout/result_fragment_detail_0".equals(tag)) {
          return new ResultDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for result_fragment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTSCARDSEARCHTABS: {
        if ("layout/results_card_search_tabs_0".equals(tag)) {
          return new ResultsCardSearchTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for results_card_search_tabs is invalid. Received: " + tag);
      }
      // results_overview_fragment is bound by ResultsOverviewBindingImpl.
      case  LAYOUT_RESULTSOVERVIEWFRAGMENT: {
        if ("layout/results_overview_fragment_0".equals(tag)) {
          return new ResultsOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for results_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTSOVERVIEWLISTHEADER: {
        if ("layout/results_overview_list_header_0".equals(tag)) {
          return new ResultsOverviewListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for results_overview_list_header is invalid. Received: " + tag);
      }
      // The room availability layouts from 133 to 136 each get a layout-named class.
      case  LAYOUT_ROOMAVAILABILITYDETAILFRAGMENT: {
        if ("layout/room_availability_detail_fragment_0".equals(tag)) {
          return new RoomAvailabilityDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_availability_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMAVAILABILITYOVERVIEWFRAGMENT: {
        if ("layout/room_availability_overview_fragment_0".equals(tag)) {
          return new RoomAvailabilityOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_availability_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMAVAILABILITYOVERVIEWLISTITEM: {
        if ("layout/room_availability_overview_list_item_0".equals(tag)) {
          return new RoomAvailabilityOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_availability_overview_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMAVAILABILITYSEARCHCARD: {
        if ("layout/room_availability_search_card_0".equals(tag)) {
          return new RoomAvailabilitySearchCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_availability_search_card is invalid. Received: " + tag);
      }
      // Id 137: (137 - 1) / 50 = 2.
      case  LAYOUT_SETTINGTHEMETYPEDROPDOWNDIALOGLISTITEM: {
        if ("layout/setting_theme_type_dropdown_dialog_list_item_0".equals(tag)) {
          return new SettingThemeTypeDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_theme_type_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      // settings_fragment is bound by SettingsBindingImpl, and settings_section_card by
      // SettingsSectionCardBindingImpl.
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSECTIONCARD: {
        if ("layout/settings_section_card_0".equals(tag)) {
          return new SettingsSectionCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_section_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSECTIONROW: {
        if ("layout/settings_section_row_0".equals(tag)) {
          return new SettingsSectionRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_section_row is invalid. Received: " + tag);
      }
      // splash_activity is bound by ActivitySplashBinding.
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      // sso_activity gets SsoActivityBinding, a different class from ActivityLoginSsoBinding,
      // which belongs to activity_login_sso.
      case  LAYOUT_SSOACTIVITY: {
        if ("layout/sso_activity_0".equals(tag)) {
          return new SsoActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sso_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STATUSMESSAGEFRAGMENT: {
        if ("layout/status_message_fragment_0".equals(tag)) {
          return new StatusMessageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for status_message_fragment is invalid. Received: " + tag);
      }
      // student_card_container_fragment is bound by StudentCardBindingImpl.
      case  LAYOUT_STUDENTCARDCONTAINERFRAGMENT: {
        if ("layout/student_card_container_fragment_0".equals(tag)) {
          return new StudentCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_container_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTCARDDETAILITEM: {
        if ("layout/student_card_detail_item_0".equals(tag)) {
          return new StudentCardDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTCARDDROPDOWNDIALOGLISTITEM: {
        if ("layout/student_card_dropdown_dialog_list_item_0".equals(tag)) {
          return new StudentCardDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      // student_card_overview_fragment is bound by FragmentStudentCardOverviewBinding.
      case  LAYOUT_STUDENTCARDOVERVIEWFRAGMENT: {
        if ("layout/student_card_overview_fragment_0".equals(tag)) {
          return new FragmentStudentCardOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_overview_fragment is invalid. Received: " + tag);
      }
      // student_card_properties_card is bound by ListItemStudentCardPropertiesBinding.
      case  LAYOUT_STUDENTCARDPROPERTIESCARD: {
        if ("layout/student_card_properties_card_0".equals(tag)) {
          return new ListItemStudentCardPropertiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_properties_card is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTCARDPROPERTIESLISTFRAGMENT: {
        if ("layout/student_card_properties_list_fragment_0".equals(tag)) {
          return new StudentCardPropertiesListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_card_properties_list_fragment is invalid. Received: " + tag);
      }
      // Id 150, the last case of this helper: (150 - 1) / 50 = 2. student_library_card_fragment is
      // bound by StudentLibraryCardBinding.
      case  LAYOUT_STUDENTLIBRARYCARDFRAGMENT: {
        if ("layout/student_library_card_fragment_0".equals(tag)) {
          return new StudentLibraryCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_library_card_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for a group 2 id that has no case above.
    return null;
  }

  /**
   * Binds internal ids 151 to 200 under the same contract as the other helpers.
   */
  private final ViewDataBinding createBindingForLayouts151To200(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151: (151 - 1) / 50 = 3, so this is the first case here.
      // student_support_detail_fragment is bound by StudentSupportDetailBindingImpl.
      case  LAYOUT_STUDENTSUPPORTDETAILFRAGMENT: {
        if ("layout/student_support_detail_fragment_0".equals(tag)) {
          return new StudentSupportDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTSUPPORTISSUEREPORTOVERLAY: {
        if ("layout/student_support_issue_report_overlay_0".equals(tag)) {
          return new StudentSupportIssueReportOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_issue_report_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTSUPPORTOVERVIEWASKQUESTIONSCARD: {
        if ("layout/student_support_overview_ask_questions_card_0".equals(tag)) {
          return new StudentSupportOverviewAskQuestionsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_overview_ask_questions_card is invalid. Received: " + tag);
      }
      // student_support_overview_fragment is bound by StudentSupportOverviewBinding.
      case  LAYOUT_STUDENTSUPPORTOVERVIEWFRAGMENT: {
        if ("layout/student_support_overview_fragment_0".equals(tag)) {
          return new StudentSupportOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTSUPPORTOVERVIEWHEADERITEM: {
        if ("layout/student_support_overview_header_item_0".equals(tag)) {
          return new StudentSupportOverviewHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_overview_header_item is invalid. Received: " + tag);
      }
      // student_support_overview_question_item is bound by StudentSupportQuestionItemBindingImpl.
      case  LAYOUT_STUDENTSUPPORTOVERVIEWQUESTIONITEM: {
        if ("layout/student_support_overview_question_item_0".equals(tag)) {
          return new StudentSupportQuestionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_overview_question_item is invalid. Received: " + tag);
      }
      // student_support_report_issue_activity is bound by StudentSupportReportIssueBindingImpl.
      case  LAYOUT_STUDENTSUPPORTREPORTISSUEACTIVITY: {
        if ("layout/student_support_report_issue_activity_0".equals(tag)) {
          return new StudentSupportReportIssueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_report_issue_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTSUPPORTREPORTISSUEDROPDOWNDIALOGLISTITEM: {
        if ("layout/student_support_report_issue_dropdown_dialog_list_item_0".equals(tag)) {
          return new StudentSupportReportIssueDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_report_issue_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      // student_support_report_issue_form is bound by SubmitFooterBinding.
      case  LAYOUT_STUDENTSUPPORTREPORTISSUEFORM: {
        if ("layout/student_support_report_issue_form_0".equals(tag)) {
          return new SubmitFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for student_support_report_issue_form is invalid. Received: " + tag);
      }
      // The study progress layouts from 160 to 165 use the study_progress spelling. The two
      // dropdown layouts after them use studyprogress without the underscore, and the tags must
      // match that spelling exactly.
      case  LAYOUT_STUDYPROGRESSDETAILFRAGMENT: {
        if ("layout/study_progress_detail_fragment_0".equals(tag)) {
          return new StudyProgressDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYPROGRESSDETAILLISTITEM: {
        if ("layout/study_progress_detail_list_item_0".equals(tag)) {
          return new StudyProgressDetailListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYPROGRESSLISTITEMHEADERROW: {
        if ("layout/study_progress_list_item_header_row_0".equals(tag)) {
          return new StudyProgressListItemHeaderRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_list_item_header_row is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYPROGRESSLISTITEMROW: {
        if ("layout/study_progress_list_item_row_0".equals(tag)) {
          return new StudyProgressListItemRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_list_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYPROGRESSOVERVIEWFRAGMENT: {
        if ("layout/study_progress_overview_fragment_0".equals(tag)) {
          return new StudyProgressOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_overview_fragment is invalid. Received: " + tag);
      }
      // study_progress_program_card is bound by StudyProgressProgramCardBindingImpl.
      case  LAYOUT_STUDYPROGRESSPROGRAMCARD: {
        if ("layout/study_progress_program_card_0".equals(tag)) {
          return new StudyProgressProgramCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for study_progress_program_card is invalid. Received: " + tag);
      }
      // The resource name is studyprogress_detail_dropdown_dialog_list_item, with no underscore in
      // studyprogress.
      case  LAYOUT_STUDYPROGRESSDETAILDROPDOWNDIALOGLISTITEM: {
        if ("layout/studyprogress_detail_dropdown_dialog_list_item_0".equals(tag)) {
          return new StudyprogressDetailDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for studyprogress_detail_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYPROGRESSDROPDOWNDIALOGLISTITEM: {
        if ("layout/studyprogress_dropdown_dialog_list_item_0".equals(tag)) {
          return new StudyprogressDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for studyprogress_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      // survey_activity is bound by SurveyQuestionBinding.
      case  LAYOUT_SURVEYACTIVITY: {
        if ("layout/survey_activity_0".equals(tag)) {
          return new SurveyQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for survey_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYOVERVIEWFRAGMENT: {
        if ("layout/survey_overview_fragment_0".equals(tag)) {
          return new SurveyOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for survey_overview_fragment is invalid. Received: " + tag);
      }
      // The talent detail contact layouts from 170 to 173 mirror the jobs detail contact set and
      // each get a layout-named class.
      case  LAYOUT_TALENTDETAILCONTACTMEACTIVITY: {
        if ("layout/talent_detail_contact_me_activity_0".equals(tag)) {
          return new TalentDetailContactMeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_contact_me_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILCONTACTMEMAIL: {
        if ("layout/talent_detail_contact_me_mail_0".equals(tag)) {
          return new TalentDetailContactMeMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_contact_me_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILCONTACTMEPHONE: {
        if ("layout/talent_detail_contact_me_phone_0".equals(tag)) {
          return new TalentDetailContactMePhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_contact_me_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILCONTACTMEWHATSAPP: {
        if ("layout/talent_detail_contact_me_whatsapp_0".equals(tag)) {
          return new TalentDetailContactMeWhatsappBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_contact_me_whatsapp is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILFRAGMENT: {
        if ("layout/talent_detail_fragment_0".equals(tag)) {
          return new TalentDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILSUBVIEWTABCOMPANY: {
        if ("layout/talent_detail_subview_tab_company_0".equals(tag)) {
          return new TalentDetailSubviewTabCompanyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_subview_tab_company is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTDETAILSUBVIEWTABFUNCTION: {
        if ("layout/talent_detail_subview_tab_function_0".equals(tag)) {
          return new TalentDetailSubviewTabFunctionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_detail_subview_tab_function is invalid. Received: " + tag);
      }
      // talent_location_radius_circle is bound by TalentLocationRadiusCircleBindingImpl.
      case  LAYOUT_TALENTLOCATIONRADIUSCIRCLE: {
        if ("layout/talent_location_radius_circle_0".equals(tag)) {
          return new TalentLocationRadiusCircleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_location_radius_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTOVERVIEWFRAGMENT: {
        if ("layout/talent_overview_fragment_0".equals(tag)) {
          return new TalentOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_overview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTOVERVIEWLISTITEM: {
        if ("layout/talent_overview_list_item_0".equals(tag)) {
          return new TalentOverviewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_overview_list_item is invalid. Received: " + tag);
      }
      // talent_start_fragment is bound by TalentStartFragmentBindingImpl.
      case  LAYOUT_TALENTSTARTFRAGMENT: {
        if ("layout/talent_start_fragment_0".equals(tag)) {
          return new TalentStartFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_start_fragment is invalid. Received: " + tag);
      }
      // talent_wizard_activity is bound by TalentWizardBinding.
      case  LAYOUT_TALENTWIZARDACTIVITY: {
        if ("layout/talent_wizard_activity_0".equals(tag)) {
          return new TalentWizardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_activity is invalid. Received: " + tag);
      }
      // The wizard list item and step fragment layouts from 182 to 191 each get a layout-named
      // class, except the interest_selected step, which ends in Impl.
      case  LAYOUT_TALENTWIZARDLISTITEMSTEPCHOICE: {
        if ("layout/talent_wizard_list_item_step_choice_0".equals(tag)) {
          return new TalentWizardListItemStepChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_list_item_step_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDLISTITEMSTEPLOCATION: {
        if ("layout/talent_wizard_list_item_step_location_0".equals(tag)) {
          return new TalentWizardListItemStepLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_list_item_step_location is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDLISTITEMSTEPMULTIPLECHOICE: {
        if ("layout/talent_wizard_list_item_step_multiple_choice_0".equals(tag)) {
          return new TalentWizardListItemStepMultipleChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_list_item_step_multiple_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPFRAGMENTINTERESTS: {
        if ("layout/talent_wizard_step_fragment_interests_0".equals(tag)) {
          return new TalentWizardStepFragmentInterestsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_fragment_interests is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPFRAGMENTLOCATION: {
        if ("layout/talent_wizard_step_fragment_location_0".equals(tag)) {
          return new TalentWizardStepFragmentLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_fragment_location is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPFRAGMENTMULTIPLECHOICE: {
        if ("layout/talent_wizard_step_fragment_multiple_choice_0".equals(tag)) {
          return new TalentWizardStepFragmentMultipleChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_fragment_multiple_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPFRAGMENTPREFERENCES: {
        if ("layout/talent_wizard_step_fragment_preferences_0".equals(tag)) {
          return new TalentWizardStepFragmentPreferencesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_fragment_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPFRAGMENTSINGLECHOICE: {
        if ("layout/talent_wizard_step_fragment_single_choice_0".equals(tag)) {
          return new TalentWizardStepFragmentSingleChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_fragment_single_choice is invalid. Received: " + tag);
      }
      // talent_wizard_step_interest_selected is bound by
      // TalentWizardStepInterestSelectedBindingImpl.
      case  LAYOUT_TALENTWIZARDSTEPINTERESTSELECTED: {
        if ("layout/talent_wizard_step_interest_selected_0".equals(tag)) {
          return new TalentWizardStepInterestSelectedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_interest_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_TALENTWIZARDSTEPLISTITEMINTEREST: {
        if ("layout/talent_wizard_step_list_item_interest_0".equals(tag)) {
          return new TalentWizardStepListItemInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for talent_wizard_step_list_item_interest is invalid. Received: " + tag);
      }
      // The timetable layouts start at 192 and continue into the fifth helper after id 200.
      case  LAYOUT_TIMETABLECARDEVENTITEMLAYOUT: {
        if ("layout/timetable_card_event_item_layout_0".equals(tag)) {
          return new TimetableCardEventItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_card_event_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLECARDTRANSPARENTHEADEROVERLAY: {
        if ("layout/timetable_card_transparent_header_overlay_0".equals(tag)) {
          return new TimetableCardTransparentHeaderOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_card_transparent_header_overlay is invalid. Received: " + tag);
      }
      // The tag checked is "layout/timetable_event_card_layout_0", built from the full resource
      // name. The binding is TimetableEventCardBinding.
      case  LAYOUT_TIMETABLEEVENTCARD: {
        if ("layout/timetable_event_card_layout_0".equals(tag)) {
          return new TimetableEventCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_event_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLEEVENTDETAILLAYOUT: {
        if ("layout/timetable_event_detail_layout_0".equals(tag)) {
          return new TimetableEventDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_event_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLEMONTHVIEW: {
        if ("layout/timetable_month_view_0".equals(tag)) {
          return new TimetableMonthViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_month_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLENEWDAYHEADER: {
        if ("layout/timetable_new_day_header_0".equals(tag)) {
          return new TimetableNewDayHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_new_day_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLEOVERVIEWEVENTNEW: {
        if ("layout/timetable_overview_event_new_0".equals(tag)) {
          return new TimetableOverviewEventNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_overview_event_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLEOVERVIEWFRAGMENT: {
        if ("layout/timetable_overview_fragment_0".equals(tag)) {
          return new TimetableOverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_overview_fragment is invalid. Received: " + tag);
      }
      // Id 200, the last case of this helper: (200 - 1) / 50 = 3.
      case  LAYOUT_TIMETABLEOVERVIEWROWITEMVIEW: {
        if ("layout/timetable_overview_row_item_view_0".equals(tag)) {
          return new TimetableOverviewRowItemViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_overview_row_item_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a group 3 id that has no case above.
    return null;
  }

  /**
   * Binds internal ids 201 to 216, the last and smallest block, under the same contract as the
   * other helpers.
   */
  private final ViewDataBinding createBindingForLayouts201To216(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201: (201 - 1) / 50 = 4, so this is the first case here.
      case  LAYOUT_TIMETABLEROWVIEW: {
        if ("layout/timetable_row_view_0".equals(tag)) {
          return new TimetableRowViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_row_view is invalid. Received: " + tag);
      }
      // timetable_settings_fragment is bound by TimetableSettingsFragmentBindingImpl.
      case  LAYOUT_TIMETABLESETTINGSFRAGMENT: {
        if ("layout/timetable_settings_fragment_0".equals(tag)) {
          return new TimetableSettingsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONDETAILFRAGMENT: {
        if ("layout/timetable_subscription_detail_fragment_0".equals(tag)) {
          return new TimetableSubscriptionDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONDETAILITEM: {
        if ("layout/timetable_subscription_detail_item_0".equals(tag)) {
          return new TimetableSubscriptionDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONITEM: {
        if ("layout/timetable_subscription_item_0".equals(tag)) {
          return new TimetableSubscriptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONSEARCHRESULTITEM: {
        if ("layout/timetable_subscription_search_result_item_0".equals(tag)) {
          return new TimetableSubscriptionSearchResultItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_search_result_item is invalid. Received: " + tag);
      }
      // timetable_subscription_search_search_card is bound by TimetableSubscriptionSearchBinding.
      case  LAYOUT_TIMETABLESUBSCRIPTIONSEARCHSEARCHCARD: {
        if ("layout/timetable_subscription_search_search_card_0".equals(tag)) {
          return new TimetableSubscriptionSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_search_search_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONSEARCHTIMETABLEOPTIONITEM: {
        if ("layout/timetable_subscription_search_timetable_option_item_0".equals(tag)) {
          return new TimetableSubscriptionSearchTimetableOptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_search_timetable_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONWIZARDACTIVITY: {
        if ("layout/timetable_subscription_wizard_activity_0".equals(tag)) {
          return new TimetableSubscriptionWizardActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_wizard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONWIZARDLISTITEM: {
        if ("layout/timetable_subscription_wizard_list_item_0".equals(tag)) {
          return new TimetableSubscriptionWizardListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_wizard_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONWIZARDRESULTITEM: {
        if ("layout/timetable_subscription_wizard_result_item_0".equals(tag)) {
          return new TimetableSubscriptionWizardResultItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscription_wizard_result_item is invalid. Received: " + tag);
      }
      // The resource name uses subscriptions in the plural here and in the next case, unlike the
      // singular subscription layouts above it.
      case  LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHDROPDOWNDIALOGLISTITEM: {
        if ("layout/timetable_subscriptions_search_dropdown_dialog_list_item_0".equals(tag)) {
          return new TimetableSubscriptionsSearchDropdownDialogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscriptions_search_dropdown_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMETABLESUBSCRIPTIONSSEARCHFRAGMENT: {
        if ("layout/timetable_subscriptions_search_fragment_0".equals(tag)) {
          return new TimetableSubscriptionsSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timetable_subscriptions_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALKTHROUGHACTIVITY: {
        if ("layout/walk_through_activity_0".equals(tag)) {
          return new WalkThroughActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for walk_through_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WHATSNEWACTIVITY: {
        if ("layout/whats_new_activity_0".equals(tag)) {
          return new WhatsNewActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for whats_new_activity is invalid. Received: " + tag);
      }
      // Id 216, the highest case: (216 - 1) / 50 = 4.
      case  LAYOUT_WHATSNEWLISTITEM: {
        if ("layout/whats_new_list_item_0".equals(tag)) {
          return new WhatsNewListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for whats_new_list_item is invalid. Received: " + tag);
      }
    }
    // Reached for an id from 201 to 250 that has no case; ids 217 to 250 would fall here.
    return null;
  }

  /**
   * Lists the other mappers that bind layouts this one does not cover. The list holds the single
   * base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. Layouts not in the table give null, a known layout with an
   * untagged view throws RuntimeException, and the chosen helper either builds the binding or
   * throws IllegalArgumentException on a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which the positive check below treats as a
    // layout of some other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so an untagged view
      // from another layout yields null instead of an exception.
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error rather than a miss, so the caller gets
      // an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 consecutive internal layout ids
      int group = (localizedLayoutId - 1) / 50;
      // Example: id 137 gives (137 - 1) / 50 = 2 and goes to the 101 to 150 helper; id 50 gives 0
      // and id 51 gives 1.
      if(group == 0) {
        return createBindingForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
      }
      if(group == 1) {
        return createBindingForLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
      }
      if(group == 2) {
        return createBindingForLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
      }
      if(group == 3) {
        return createBindingForLayouts151To200(bindingComponent, view, localizedLayoutId, tag);
      }
      if(group == 4) {
        return createBindingForLayouts201To216(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Null for ids missing from the table, and for a group above 4, which no id in the table
    // produces.
    return null;
  }

  /**
   * Binding entry point for a layout given as several root views; only the first view's tag is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before the lookup for a null or empty array, so views[0] below always exists; a null
    // element in that slot is not checked.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning the layout is not in this mapper's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a table layout whose first view has a tag the method
      // always ends by returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
