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

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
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
import decode.FrameDecoder;
import graphics.drawing.BaseShapeDrawer;
import loading.LoaderRegistry;
import loading.SourceLoader;
import ui.indicator.RecyclingPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void optionsReplaceByKeyAndDigestOnlyThroughUpdaters() throws Exception {
        List<String> fed = new ArrayList<>();
        Option<String> a = Option.create("a", "none", (k, v, md) -> fed.add(new String(k) + "=" + v));
        Option<Integer> b = Option.withDefault("b", 7);
        Options o = new Options();
        assertEquals("none", o.getValue(a));
        o.put(a, "x").put(b, 8).put(Option.<String>withKey("a"), "y");
        o.putAll(new Options().put(b, 9));
        assertEquals("y", o.getValue(a));
        assertEquals(9, (int) o.getValue(b));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        o.updateDiskCacheKey(md);
        assertEquals(List.of("a=y"), fed);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), md.digest());
    }

    @Test
    public void httpExceptionKeepsStatusCode() throws Exception {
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
        SourceLoader<Uri, InputStream> images = new ContentUriLoader.Factory(c).build(null);
        assertTrue(images.canHandle(img));
        assertFalse(images.canHandle(vid) || images.canHandle(web));
        SourceLoader.LoadRequest<InputStream> r = images.buildLoad(img, 96, 96, new Options());
        assertEquals(new ObjectKey(img), r.sourceKey);
        assertTrue(r.fetcher instanceof ThumbFetcher);
        assertNull(images.buildLoad(img, 1024, 768, new Options()));

        SourceLoader<Uri, InputStream> videos = new MediaStoreUriLoader.Factory(c).build(null);
        assertTrue(videos.canHandle(vid));
        assertFalse(videos.canHandle(img) || videos.canHandle(web));
        Options thumb = new Options().put(FrameDecoder.TARGET_FRAME, -1L);
        assertTrue(videos.buildLoad(vid, 96, 96, thumb).fetcher instanceof ThumbFetcher);
        assertNull(videos.buildLoad(vid, 96, 96, new Options()));
        assertNull(videos.buildLoad(vid, 96, 96, new Options().put(FrameDecoder.TARGET_FRAME, 5L)));
        assertNull(videos.buildLoad(vid, 1024, 768, thumb));

        List<String> asked = new ArrayList<>();
        SourceLoader<GlideUrl, InputStream> webLoader = new SourceLoader<GlideUrl, InputStream>() {
            public LoadRequest<InputStream> buildLoad(GlideUrl u, int w, int h, Options o) {
                asked.add(u.toStringUrl());
                return null;
            }

            public boolean canHandle(GlideUrl u) {
                return true;
            }
        };
        LoaderRegistry registry = new LoaderRegistry() {
            @SuppressWarnings("unchecked")
            public <M, D> SourceLoader<M, D> getLoader(Class<M> m, Class<D> d) {
                return m == GlideUrl.class && d == InputStream.class ? (SourceLoader<M, D>) webLoader : null;
            }
        };
        SourceLoader<Uri, InputStream> http = new HttpUriLoader.Factory().build(registry);
        assertTrue(http.canHandle(web) && http.canHandle(Uri.parse("http://a")));
        assertFalse(http.canHandle(Uri.parse("HTTP://a")) || http.canHandle(img) || http.canHandle(Uri.parse("a/b")));
        http.buildLoad(web, 10, 10, new Options());
        SourceLoader<URL, InputStream> urls = new UrlLoader.Factory().build(registry);
        assertTrue(urls.canHandle(new URL("ftp://x/y")));
        urls.buildLoad(new URL("http://x/y"), 10, 10, new Options());
        assertEquals(List.of("https://a.b/c?d#e", "http://x/y"), asked);
    }

    @Test
    public void shapePathFollowsItsProvider() {
        BaseShapeDrawer d = new BaseShapeDrawer();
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
        Object first = a.instantiateItem(box, 0);
        a.destroyItem(box, 0, first);
        assertEquals(0, box.getChildCount());
        assertSame(first, a.instantiateItem(box, 2));
        assertTrue(a.isViewFromObject(box.getChildAt(0), first));
        assertEquals(List.of(-1, 0, 2), made);
    }

    @Test
    public void bookViewMeasuresDrawsAndTurnsOnSwipe() {
        BookView v = new BookView();
        v.init(c, Robolectric.buildAttributeSet().addAttribute(R.attr.bookPageColor, "#ff0000")
                .addAttribute(R.attr.bookPageCount, "2").addAttribute(R.attr.bookPageWidth, "120px").build());
        assertEquals(Pair.create(100, 50), v.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY)));
        assertEquals(120, (int) v.measure(0, 0).first);
        List<Integer> drawn = new ArrayList<>(), turned = new ArrayList<>();
        v.setDrawListener((canvas, page) -> drawn.add(page));
        v.setOnPageChangeListener(turned::add);
        Bitmap bm = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        assertEquals(Color.RED, bm.getPixel(1, 1));
        for (int i = 0; i < 2; i++) {
            v.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 10, 0));
            v.onTouch(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 10, 12, 0));
        }
        v.draw(new Canvas(bm));
        assertEquals(List.of(1), turned);
        assertEquals(List.of(0, 1), drawn);
    }
}
