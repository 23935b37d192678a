/*
 * Immutable holder of an int and a value of any type T.
 */
package app.ui;

public class Pair<T> {

    public final int first;
    public final T second;

    public Pair(int first, T second) {
        this.first = first;
        this.second = second;
    }

}
