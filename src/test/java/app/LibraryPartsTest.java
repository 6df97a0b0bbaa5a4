/*
 * Robolectric tests, with native graphics so that bitmaps and paths really draw. They cover the
 * image-loading options and loaders, the HTTP exception, the shape drawer, the recycling pager
 * adapter and the book view. Each test builds its objects directly and checks results through
 * recording lists, pixels or path bounds. The tests share only the application context.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pools;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.ObjectKey;
import com.eltefen.translate.englishtogujarati.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.drawing.BookView;
import app.imageloader.*;
import app.load.*;
import graphics.drawing.BaseShapeDrawer;
import ui.indicator.RecyclingPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void optionsReplaceByKeyAndDigestOnlyThroughUpdaters() throws Exception {
        List<String> fed = new ArrayList<>();
        // The updater records the key bytes and the value but never writes to the digest, so the
        // fed list alone shows whether it was called.
        Option<String> a = Option.create("a", "none", (k, v, md) -> fed.add(new String(k) + "=" + v));
        Option<Integer> b = Option.withDefault("b", 7);
        Options o = new Options();
        assertEquals("none", o.getValue(a));
        // An option made with withKey("a") replaces the value of a, which shows that Options
        // matches entries by key rather than by Option instance. The later putAll then overrides b
        // with 9.
        o.put(a, "x").put(b, 8).put(Option.<String>withKey("a"), "y");
        o.putAll(new Options().put(b, 9));
        assertEquals("y", o.getValue(a));
        assertEquals(9, (int) o.getValue(b));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        o.updateDiskCacheKey(md);
        // Only a carries an updater, so updating the cache key feeds exactly "a=y", and b
        // contributes nothing.
        assertEquals(List.of("a=y"), fed);
        // Comparing against the digest of no input shows that updateDiskCacheKey wrote no bytes of
        // its own.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), md.digest());
    }

    @Test
    public void httpExceptionKeepsStatusCode() throws Exception {
        // statusCode is read by reflection; the message-only constructor is expected to leave it
        // at -1.
        java.lang.reflect.Field f = HttpException.class.getDeclaredField("statusCode");
        f.setAccessible(true);
        assertEquals(404, f.get(new HttpException(404)));
        assertEquals(-1, f.get(new HttpException("down")));
    }

    @Test
    public void imageLoadersFollowTheirRules() throws Exception {
        Uri img = Uri.parse("content://media/external/images/media/1");
        Uri vid = Uri.parse("content://media/external/video/media/2");
        Uri web = Uri.parse("https://a.b/c?d#e");
        com.bumptech.glide.load.Options none = new com.bumptech.glide.load.Options();
        ModelLoader<Uri, InputStream> images = new ContentUriLoader.Factory(c).build(null);
        assertTrue(images.handles(img));
        assertFalse(images.handles(vid) || images.handles(web));
        // At 96×96 the content loader returns a thumbnail fetcher keyed by the Uri itself. At
        // 1024×768 it returns null, declining the request.
        ModelLoader.LoadData<InputStream> r = images.buildLoadData(img, 96, 96, none);
        assertEquals(new ObjectKey(img), r.sourceKey);
        assertTrue(r.fetcher instanceof ThumbFetcher);
        assertNull(images.buildLoadData(img, 1024, 768, none));

        ModelLoader<Uri, InputStream> videos = new MediaStoreUriLoader.Factory(c).build(null);
        assertTrue(videos.handles(vid));
        assertFalse(videos.handles(img) || videos.handles(web));
        assertTrue(videos.buildLoadData(vid, 96, 96, none).fetcher instanceof ThumbFetcher);
        com.bumptech.glide.load.Options frame5 = new com.bumptech.glide.load.Options();
        // Asking for a specific video frame makes the media store loader decline, even at
        // thumbnail size.
        frame5.set(VideoDecoder.TARGET_FRAME, 5L);
        assertNull(videos.buildLoadData(vid, 96, 96, frame5));
        assertNull(videos.buildLoadData(vid, 1024, 768, none));

        List<String> asked = new ArrayList<>();
        ModelLoader<GlideUrl, InputStream> webLoader = new ModelLoader<GlideUrl, InputStream>() {
            public LoadData<InputStream> buildLoadData(GlideUrl u, int w, int h, com.bumptech.glide.load.Options o) {
                asked.add(u.toStringUrl());
                return null;
            }

            public boolean handles(GlideUrl u) {
                return true;
            }
        };
        // The registry's build is overridden to hand out the recording loader for GlideUrl to
        // InputStream and null for anything else. This lets the HTTP and URL loaders be checked
        // without any network.
        MultiModelLoaderFactory registry = new MultiModelLoaderFactory(new Pools.SimplePool<>(1)) {
            @SuppressWarnings("unchecked")
            public <M, D> ModelLoader<M, D> build(Class<M> m, Class<D> d) {
                return m == GlideUrl.class && d == InputStream.class ? (ModelLoader<M, D>) webLoader : null;
            }
        };
        ModelLoader<Uri, InputStream> http = new HttpUriLoader.Factory().build(registry);
        assertTrue(http.handles(web) && http.handles(Uri.parse("http://a")));
        assertFalse(http.handles(Uri.parse("HTTP://a")) || http.handles(img) || http.handles(Uri.parse("a/b")));
        http.buildLoadData(web, 10, 10, none);
        ModelLoader<URL, InputStream> urls = new UrlLoader.Factory().build(registry);
        assertTrue(urls.handles(new URL("ftp://x/y")));
        urls.buildLoadData(new URL("http://x/y"), 10, 10, none);
        // Both loaders pass their model on as the full URL string, query and fragment included, in
        // call order.
        assertEquals(List.of("https://a.b/c?d#e", "http://x/y"), asked);
    }

    @Test
    public void shapePathFollowsItsProvider() {
        BaseShapeDrawer d = new BaseShapeDrawer();
        // Without a provider, the drawer is disabled and its path stays empty at any size.
        d.updateSize(10, 10);
        assertFalse(d.isEnabled());
        assertTrue(d.getCurrentPath().isEmpty());
        d.setCustomPathProvider(new BaseShapeDrawer.PathProvider() {
            public boolean isEnabled() {
                return true;
            }

            public Path createPath(int w, int h) {
                Path p = new Path();
                p.addRect(0, 0, w, h, Path.Direction.CW);
                return w == 0 ? null : p;
            }
        });
        d.updateSize(40, 20);
        RectF bounds = new RectF();
        d.getPath(0, 0).computeBounds(bounds, true);
        assertTrue(d.isEnabled());
        assertEquals(new RectF(0, 0, 40, 20), bounds);
        // A zero width makes the provider return null, and the current path becomes empty instead
        // of keeping the 40×20 rectangle.
        d.updateSize(0, 5);
        assertTrue(d.getCurrentPath().isEmpty());
    }

    @Test
    public void pagerAdapterReusesDestroyedHolder() {
        List<Integer> made = new ArrayList<>();
        RecyclingPagerAdapter<RecyclingPagerAdapter.ViewHolder> a = new RecyclingPagerAdapter<RecyclingPagerAdapter.ViewHolder>() {
            public void bindItem(ViewHolder h, int position) {
                made.add(position);
            }

            public ViewHolder createViewHolder(ViewGroup parent) {
                made.add(-1);
                return new ViewHolder(new View(parent.getContext())) { };
            }

            public int getCount() {
                return 3;
            }
        };
        FrameLayout box = new FrameLayout(c);
        // The first instantiate creates a holder and binds position 0. After destroyItem removes
        // its view, instantiating position 2 gets back the same holder object, so made holds a
        // single -1.
        Object first = a.instantiateItem(box, 0);
        a.destroyItem(box, 0, first);
        assertEquals(0, box.getChildCount());
        assertSame(first, a.instantiateItem(box, 2));
        assertTrue(a.isViewFromObject(box.getChildAt(0), first));
        assertEquals(List.of(-1, 0, 2), made);
    }

    @Test
    public void bookViewMeasuresDrawsAndTurnsOnSwipe() {
        // The attributes set a red page colour, two pages and a preferred width of 120 px.
        BookView v = new BookView();
        v.init(c, Robolectric.buildAttributeSet().addAttribute(R.attr.bookPageColor, "#ff0000")
                .addAttribute(R.attr.bookPageCount, "2").addAttribute(R.attr.bookPageWidth, "120px").build());
        // AT_MOST 100 clamps the preferred 120 down to 100, and EXACTLY 50 is taken as given.
        assertEquals(Pair.create(100, 50), v.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY)));
        // A spec of 0 is UNSPECIFIED with size 0, so the preferred width of 120 comes back
        // unchanged.
        assertEquals(120, (int) v.measure(0, 0).first);
        List<Integer> drawn = new ArrayList<>(), turned = new ArrayList<>();
        v.setDrawListener((canvas, page) -> drawn.add(page));
        v.setOnPageChangeListener(turned::add);
        Bitmap bm = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        assertEquals(Color.RED, bm.getPixel(1, 1));
        // Each pass is a right-to-left swipe from x 90 to x 10. With two pages, only the first
        // swipe can turn, so the listener sees page 1 once.
        for (int i = 0; i < 2; i++) {
            v.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 10, 0));
            v.onTouch(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 10, 12, 0));
        }
        v.draw(new Canvas(bm));
        assertEquals(List.of(1), turned);
        // Each draw reports the current page once: page 0 before the swipes and page 1 after them.
        assertEquals(List.of(0, 1), drawn);
    }
}
