package app.ui;

/**
 * One row of a detail list (item_generic_detail): an icon, a title (a string resource or a text)
 * and a value (a text or a string resource). wrapContent lets a long value take more lines, and
 * type tells what tapping the value does (for example 2 for an e-mail address, 4 for a phone
 * number; 0 for nothing).
 */
public class ListItem {

    private int titleRes;
    private String title;
    private String value;
    private int valueRes;
    private int iconRes;
    private boolean wrapContent;
    private int type;

    public ListItem() {
    }

    public ListItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public ListItem(int titleRes, String value, int iconRes) {
        this.titleRes = titleRes;
        this.value = value;
        this.iconRes = iconRes;
    }

    public ListItem(int titleRes, String value, int iconRes, boolean wrapContent) {
        this(titleRes, value, iconRes);
        this.wrapContent = wrapContent;
    }

    public ListItem(int titleRes, String value, int iconRes, int type) {
        this(titleRes, value, iconRes);
        this.type = type;
    }

    public ListItem(String title, String value, int iconRes) {
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getLabelRes() {
        return titleRes;
    }

    public void setLabelRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return value;
    }

    public void setText(String value) {
        this.value = value;
    }

    public int getValueRes() {
        return valueRes;
    }

    public void setValueRes(int valueRes) {
        this.valueRes = valueRes;
    }

    public int getTextRes() {
        return valueRes;
    }

    public void setTextRes(int valueRes) {
        this.valueRes = valueRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean getWrapContent() {
        return wrapContent;
    }

    public int getType() {
        return type;
    }
}
