package config;

/**
 * What a confirmation dialog shows: a title, a message given as a string resource or as text, and
 * what the positive button does. A messageRes of 0 means the text message is shown.
 */
public class DialogConfig {
    public final int titleRes;
    public final int messageRes;
    public final String message;
    public final Runnable positiveAction;

    public DialogConfig(int titleRes, String message, Runnable positiveAction) {
        this.titleRes = titleRes;
        this.messageRes = 0;
        this.message = message;
        this.positiveAction = positiveAction;
    }

    public DialogConfig(int titleRes, int messageRes, Runnable positiveAction) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.message = null;
        this.positiveAction = positiveAction;
    }
}
