/*
 * Groups four fixed int identifiers as public compile-time constants.
 */
package app.resources;

public final class StringResources {

    public static final int firstId = 2131951621,
    secondId = 2131952059,
    thirdId = 2131952071,
    fourthId = 2131952072;
}
