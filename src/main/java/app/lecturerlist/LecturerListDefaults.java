package app.lecturerlist;

import android.graphics.drawable.Drawable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember;
import com.velsazo.stucommdemo.R;

import java.util.Locale;

import app.util.FontUtils;
import app.util.ResourceUtils;

/**
 * The default answers of a {@link LecturerListConfig}, for the screens that keep them: the
 * abbreviation is the secondary name when the config shows abbreviations, every letter gets a
 * section header, and each member gets a round avatar with its initials.
 */
public final class LecturerListDefaults {

    private LecturerListDefaults() {
    }

    public static boolean isSecondaryNameEnabled(LecturerListConfig config) {
        return config.shouldShowAbbreviation();
    }

    /**
     * The member's abbreviation, or null when abbreviations are not shown or the member has none.
     */
    public static String getSecondaryName(LecturerListConfig config, StaffMember member) {
        if (!config.isSecondaryNameEnabled() || member == null) {
            return null;
        }
        return member.getAbbreviation();
    }

    public static boolean isSectionHeaderEnabled(LecturerListConfig config) {
        return true;
    }

    public static boolean isAvatarEnabled(LecturerListConfig config) {
        return true;
    }

    /**
     * The first letters of the first and last name, e.g. "Jan Jansen" gives "JJ".
     */
    public static Drawable getAvatar(LecturerListConfig config, StaffMember member) {
        StringBuilder initials = new StringBuilder();
        if (member != null) {
            appendInitial(initials, member.getFirstName());
            appendInitial(initials, member.getLastName());
        }
        return TextDrawable.builder()
                .beginConfig()
                .bold()
                .fontSize(ResourceUtils.getDimensionPixelSize(R.dimen.text_drawable_text_size))
                .useFont(FontUtils.getRobotoSlabRegular())
                .endConfig()
                .buildRound(initials.toString(), ResourceUtils.getColor(R.color.default_blue));
    }

    /**
     * A member row opens nothing by default.
     */
    public static void onStaffMemberClicked(LecturerListConfig config, StaffMember member) {
    }

    private static void appendInitial(StringBuilder initials, String name) {
        if (name != null && !name.trim().isEmpty()) {
            initials.append(name.trim().substring(0, 1).toUpperCase(Locale.getDefault()));
        }
    }
}
