/*
 * Mutable static values shared by the screens. They hold the chosen language codes and name,
 * whether a choice was made, the interstitial interval and the exit dialog's texts. Nothing here
 * is persisted, so every value starts again from these defaults when the process starts.
 */
package config;

/** The languages chosen on the conversation screen, and the texts and counts the screens share. */
public class LanguageSelection {

    public static String fromCode = "en";
    public static String toCode = "gu";
    public static String defaultLanguage = "English";
    public static boolean selected = false;
    /** Page changes on the home screen between two interstitials. */
    public static int adInterval = 3;
    public static String yandexKey = "YANDEX_API_KEY";
    /**
     * The trailing space lets a name be appended directly to form the question.
     */
    public static String exitPrefix = "Do you want to exit ";
    public static String yesText = "Continue";
    public static String noText = "Exit";
}
