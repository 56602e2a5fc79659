/*
 * An immutable pair; the constructor stores both strings as given, with no checks.
 */
package app.language.model;

/** One entry of R.raw.language: its code and its name. */
public final class LanguageItem {
    public final String code;
    public final String name;

    public LanguageItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
