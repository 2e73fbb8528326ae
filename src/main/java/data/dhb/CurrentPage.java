/*
 * One static, mutable field that stays null until code assigns it; the tests expect the simple
 * class name.
 */
package data.dhb;

/**
 * The simple class name of the screen the user is on.
 */
public class CurrentPage {
    public static String name;
}
