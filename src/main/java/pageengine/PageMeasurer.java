/*
 * Stateless. View.resolveSize keeps the wanted size under UNSPECIFIED, caps it at the spec size
 * under AT_MOST, and takes the spec size under EXACTLY: a wanted 300 with AT_MOST 250 gives 250.
 */
package pageengine;

import android.util.Pair;
import android.view.View;

import pageconfig.PageConfig;

/** Resolves the page's wanted size against the measure specs: (width, height). */
public class PageMeasurer {
    public Pair<Integer, Integer> measure(PageConfig config, int widthMeasureSpec, int heightMeasureSpec) {
        return Pair.create(View.resolveSize(config.pageWidth, widthMeasureSpec),
                View.resolveSize(config.pageHeight, heightMeasureSpec));
    }
}
