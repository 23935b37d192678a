package app.styleable;

import com.velsazo.stucommdemo.R;

/**
 * The attribute sets of the app's custom views, and the string resources that are looked up by
 * name through this class.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    /** 0 chevron, 1 background, 2 left, 3 centre, 4 right, 5 secondary right, 6 text style, 7 subtitle, 8 title. */
    public static final int[] customHeader = R.styleable.CustomHeader;

    /** 0 use wrap content. */
    public static final int[] dropdownCard = R.styleable.DropdownCard;

    /** 0 scrolling disabled, 1 transparent header height. */
    public static final int[] nestedScrollViewWithTransparentHeader = R.styleable.NestedScrollViewWithTransparentHeader;

    public static final int student_card_disclaimer_1 = R.string.student_card_disclaimer_1;
    public static final int student_card_disclaimer_2 = R.string.student_card_disclaimer_2;
    public static final int student_card_disclaimer_3 = R.string.student_card_disclaimer_3;
}
