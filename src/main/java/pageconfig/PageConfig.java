/*
 * Plain mutable fields shared by reference. AttributeReader writes them, PageEngine reads them and
 * advances currentPage, and PageMeasurer reads the size.
 */
package pageconfig;

import android.graphics.Color;

/** What a BookView shows and how big it wants to be; shared by its engine, reader and measurer. */
public class PageConfig {
    public int pageCount = 1;
    /**
     * Zero-based; the engine shows it plus one, so page 0 of 5 appears as "1 / 5".
     */
    public int currentPage = 0;
    public int pageColor = Color.WHITE;
    public int textColor = Color.BLACK;
    public float textSize = 32f;
    /** The wanted size in pixels, before the measure specs are applied. */
    public int pageWidth = 300;
    public int pageHeight = 400;
}
