/*
 * Two parallel lists share their indexes, so languages.get(i) is the display name for
 * codes.get(i). fromIndex 0 and toIndex 1 give the pair en to gu.
 */
package defaults;

import java.util.Arrays;
import java.util.List;

/** The languages of the conversation screen: display names, their codes, and the default pair. */
public class DefaultLanguages {

    public static final List<String> languages = Arrays.asList("English", "Gujarati");
    public static final List<String> codes = Arrays.asList("en", "gu");
    /**
     * These index into both lists, so they must stay at 0 or 1 or the lookups throw.
     */
    public static int fromIndex = 0;
    public static int toIndex = 1;
}
