/*
 * Exercises public entry points with Robolectric as host: HttpsBgr scraping pages from a local
 * HTTP server, Blur.fastblur on a plain bitmap, and a group of views, an adapter, a pager and two
 * fragments that are built, attached, ticked and drawn in one activity. The scraping test routes
 * every HttpsBgr callback into one list, so its assertions read the callbacks by their order of
 * arrival. HttpsBgr is used as a static singleton, so the test clears HttpsBgr.instance before
 * binding it to this test's application.
 */
package com.jalvodex.phone.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.RenviVik.paybala.adapter.AdapterGalery;
import com.RenviVik.paybala.fragment.FragmentLock;
import com.RenviVik.paybala.fragment.FragmentLockPassCode;
import com.RenviVik.paybala.util.Blur;
import com.RenviVik.paybala.view.MyViewPager;
import com.dravoza.coolprogressviews.SimpleArcProgress;
import com.dravoza.coolprogressviews.StaticCircleProgress;
import com.lorreZo.event.OnHttpsBgrListener;
import com.lorreZo.loadweb.HttpsBgr;
import com.lorreZo.model.BackEntity;
import com.lorreZo.object.BgrObject;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.view.LockFirstView;
import com.lorreZo.view.MyAnalogClock;
import com.lorreZo.view.StatusBarView;
import com.nightonke.blurlockview.BlurLockView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The public calls that no screen makes yet. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void httpsBgrScrapesGalleryAndImagePages() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The gallery holds one figure, so the scrape yields one BgrObject: its link /page1
        // becomes the image URL and its img /thumb1.jpg the thumb, as the assertions below check.
        serve(server, "/gallery", "<div class=\"gallery galleryid-16101 gallery-columns-3 gallery-size-large\">"
                + "<figure class=\"gallery-item\"><div class=\"gallery-icon portrait\">"
                + "<a href=\"/page1\"><img src=\"/thumb1.jpg\"></a></div></figure></div>");
        // The img inside attachment-post is what the page load reports back as its path.
        serve(server, "/page1", "<div class=\"attachment-post\"><a href=\"#\"><img src=\"/full1.jpg\"></a></div>");
        server.start();
        // The base URL uses the port the server actually bound.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Filled in callback order: 0 the list's pre-execute code, 1 the list, 2 and 3 the code
        // and path for /page1, 4 and 5 the code and path for /missing.
        final List<Object> got = new ArrayList<>();
        HttpsBgr.instance = null; // tasks of an earlier test are left aside
        // After the reset, getInstance builds a new instance, which set binds to this test's
        // application.
        HttpsBgr bgr = HttpsBgr.getInstance().set(RuntimeEnvironment.getApplication());
        bgr.setHttpsBgrListener(new OnHttpsBgrListener() {
            // An "offline" entry would shift every later index, so the assertions also fail if the
            // host reports no network.
            public void onErrorNetWorkListener(int code) { got.add("offline"); }
            public void onLoadPreExecuteListener(int code) { got.add(code); }
            public void onLoadPostExecuteListener(ArrayList<BgrObject> list) { got.add(list); }
            public void onClickListBgrListener(BgrObject bgrObject) { }
            public void onLoadPageListViewListener() { }
            public void onLoadPostExecuteBgrListener(String path) { got.add(path); }
        });
        try {
            bgr.setLoadListImage(base + "/gallery");
            // get blocks until the list task ends; the idle after it runs work pending on the main
            // looper before the next request starts.
            bgr.imageListTask.get();
            ShadowLooper.idleMainLooper();
            bgr.setBgrLoader(base + "/page1");
            bgr.bgrTask.get();
            ShadowLooper.idleMainLooper();
            // A page that cannot be had reports null.
            bgr.setBgrLoader(base + "/missing");
            bgr.bgrTask.get();
            ShadowLooper.idleMainLooper();
        } finally {
            // In finally so the port is released even when a task throws; 0 means no wait for open
            // exchanges.
            server.stop(0);
        }
        // 0 is the code the list load passes to onLoadPreExecuteListener, while each page load
        // passes 1 (indexes 2 and 4).
        assertEquals(0, got.get(0));
        ArrayList<BgrObject> list = (ArrayList<BgrObject>) got.get(1);
        assertEquals(1, list.size());
        assertEquals("/thumb1.jpg", list.get(0).getThumb());
        assertEquals("/page1", list.get(0).getImageUrl());
        assertEquals(1, got.get(2));
        assertEquals("/full1.jpg", got.get(3));
        assertEquals(1, got.get(4));
        assertNull(got.get(5));
    }

    /**
     * Every request on the path gets a 200 with the given html; a path with no context, such as
     * /missing, gets the server's 404.
     */
    static void serve(HttpServer server, String path, String html) {
        server.createContext(path, exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which is what the client reads, not the
            // character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response; without it the client would wait for more
            // body.
            exchange.close();
        });
    }

    @Test
    public void fastblurReturnsAMutableCopy() {
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The host runs no RenderScript kernels, so only the copy shows here.
        Bitmap blurred = Blur.fastblur(RuntimeEnvironment.getApplication(), source, 25);
        // The result is a separate bitmap that is mutable and keeps the 40 by 40 size.
        assertNotSame(source, blurred);
        assertTrue(blurred.isMutable() && blurred.getWidth() == 40 && blurred.getHeight() == 40);
    }

    @Test
    public void unusedViewsAndFragmentsBuildAndDraw() {
        // setup runs create, start and resume, so fragments can be committed right away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host's part: binding reaches the music service (FragmentLock's control centre binds it).
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, MusicNotificationService.class),
                Robolectric.buildService(MusicNotificationService.class).create().get().onBind(new Intent()));
        // A horizontal LinearLayout; each of the eight children gets 200 by 200, which is where
        // the 1600-pixel width measured below comes from.
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        SimpleArcProgress arc = new SimpleArcProgress(activity, null);
        StaticCircleProgress circle = new StaticCircleProgress(activity, null);
        StatusBarView statusBar = new StatusBarView(activity);
        MyAnalogClock clock = new MyAnalogClock(activity);
        ArrayList<BackEntity> items = new ArrayList<>();
        // One entry gives the adapter a count of 1, so position 0 is valid for getView.
        items.add(new BackEntity(R.drawable.ic_success));
        AdapterGalery galery = new AdapterGalery(activity, 0, items);
        View cell = galery.getView(0, null, root);
        MyViewPager pager = new MyViewPager(activity);
        PagerAdapter adapter = new PagerAdapter() {
            public int getCount() { return 0; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
        };
        // Through setAdapter the pager keeps no adapter, as the next line checks; storeAdapter is
        // the call after which getAdapter returns it once the views are attached.
        pager.setAdapter(adapter);
        assertNull(pager.getAdapter());
        pager.storeAdapter(adapter);
        // Each container gets a generated id so a fragment transaction can place a fragment into
        // it.
        FrameLayout lock = new FrameLayout(activity), passCode = new FrameLayout(activity);
        lock.setId(View.generateViewId());
        passCode.setId(View.generateViewId());
        for (View v : new View[]{arc, circle, statusBar, clock, cell, pager, lock, passCode})
            root.addView(v, new LinearLayout.LayoutParams(200, 200));
        // commitNow adds both fragments at once; the idle after it runs what they post.
        activity.getSupportFragmentManager().beginTransaction().add(lock.getId(), FragmentLock.newInstance())
                .add(passCode.getId(), FragmentLockPassCode.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();

        assertSame(adapter, pager.getAdapter());
        assertEquals(1, galery.getCount());
        assertTrue(cell instanceof ImageView && ((ImageView) cell).getDrawable() != null);
        // The status bar view's minimum height should equal the platform's status_bar_height
        // dimension.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(activity.getResources().getDimensionPixelSize(id), statusBar.getMinimumHeight());
        // The first child of each fragment's root view shows which lock view the fragment built.
        assertTrue(((ViewGroup) lock.getChildAt(0)).getChildAt(0) instanceof LockFirstView);
        assertTrue(((ViewGroup) passCode.getChildAt(0)).getChildAt(0) instanceof BlurLockView);
        // The spinners step every 30 ms while attached.
        int arcAt = arc.arcStart, circleAt = circle.arcStart;
        // Moving the clock by 30 ms lets each spinner step at least once.
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertNotEquals(arcAt, arc.arcStart);
        assertNotEquals(circleAt, circle.arcStart);
        // 8 views of 200 pixels fill exactly 1600 pixels, so every view is measured, laid out and
        // drawn; only the absence of a throw is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1600, 200);
        root.draw(new Canvas(Bitmap.createBitmap(1600, 200, Bitmap.Config.ARGB_8888)));
    }
}
