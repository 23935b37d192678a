package app.lecturerlist;

import android.graphics.drawable.Drawable;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderLecturerInfo;
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember;

/**
 * What a list of staff members asks of the screen that shows it: which parts of a row show, the
 * texts and avatar of a member, and what a tap on a member does.
 */
public interface LecturerListConfig {

    boolean isSecondaryNameEnabled();

    String getSecondaryName(StaffMember member);

    boolean shouldShowAbbreviation();

    ConfigProviderLecturerInfo getConfigProvider();

    boolean isSectionHeaderEnabled();

    Drawable getAvatar(StaffMember member);

    boolean isAvatarEnabled();

    void onStaffMemberClicked(StaffMember member);
}
