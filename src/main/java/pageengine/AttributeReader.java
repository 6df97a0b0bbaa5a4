/*
 * Copies a layout's BookView attributes into the shared PageConfig. Each current value is passed
 * as the default, so attributes that are not set leave the config unchanged. currentPage and
 * textSize have no attribute here and keep their values.
 */
package pageengine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.eltefen.translate.englishtogujarati.R;

import pageconfig.PageConfig;

/** Reads BookView's attributes (res/values/attrs_bookview.xml) into its config; absent ones keep their value. */
public class AttributeReader {
    private final PageConfig config;

    public AttributeReader(PageConfig config) {
        this.config = config;
    }

    public void read(Context context, AttributeSet attrs) {
        // attrs may be null for a view created in code; the typed array then supplies only the
        // defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookView);
        try {
            config.pageCount = a.getInt(R.styleable.BookView_bookPageCount, config.pageCount);
            config.pageColor = a.getColor(R.styleable.BookView_bookPageColor, config.pageColor);
            config.textColor = a.getColor(R.styleable.BookView_bookTextColor, config.textColor);
            config.pageWidth = a.getDimensionPixelSize(R.styleable.BookView_bookPageWidth, config.pageWidth);
            // Dimensions are converted to whole pixels, so 200dp at density 2 becomes 400.
            config.pageHeight = a.getDimensionPixelSize(R.styleable.BookView_bookPageHeight, config.pageHeight);
        } finally {
            // The finally block returns the typed array even if one of the reads throws.
            a.recycle();
        }
    }
}
