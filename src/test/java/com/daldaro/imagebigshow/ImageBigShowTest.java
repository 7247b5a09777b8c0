/*
 * Drives the picture viewer that ImageBigShow.Builder builds inside a Robolectric activity, and
 * checks it only through the dialog that appears. open() builds one media entry per text, builds
 * the viewer, drains the main looper and takes the latest dialog. The tests then read the page
 * counter and the text by view id. They reach the ViewPager by searching the decor view tree,
 * because the test holds no reference to it. Each open() starts a fresh activity, so the last test
 * can check that a closed viewer leaves no page index for the next one.
 */
package com.daldaro.imagebigshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.R;

import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The big-picture viewer that a reply's or a question's pictures open: it starts at the tapped
 * picture, shows "n/size" and the picture's text, and follows the swipes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageBigShowTest {

    private static ImageMedia media(String text) {
        ImageMedia media = new ImageMedia();
        // Every entry shows the same framework drawable, so the tests can tell pages apart only by
        // their text.
        media.setDrawableRes(android.R.drawable.ic_menu_camera);
        media.setDescription(text);
        return media;
    }

    /**
     * Depth-first search that returns the first ViewPager in the tree, or null when there is none.
     * Callers dereference the result directly, so a layout without a pager fails with a
     * NullPointerException.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Dialog open(boolean tapToDismiss) {
        return open(tapToDismiss, 1, "first", "second", "third");
    }

    /**
     * position is zero-based: open(false) starts at index 1 of three entries, which the viewer
     * must show as "2/3", that is index plus one over the list size.
     */
    private Dialog open(boolean tapToDismiss, int position, String... texts) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageMedia> medias = new ArrayList<>();
        for (String text : texts) {
            medias.add(media(text));
        }
        new ImageBigShow.Builder(activity).setPosition(position).setMediaList(medias).setTapToDismiss(tapToDismiss).build();
        // Running the posted main-thread work first means the dialog is showing and its views are
        // filled before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheTappedPictureAndFollowsTheSwipes() {
        Dialog dialog = open(false);

        assertTrue(dialog.isShowing());
        assertEquals("2/3", text(dialog, R.id.overlay_page));
        assertEquals("second", text(dialog, R.id.overlay_content));

        // Moving to index 2 must update both the counter and the text, to "3/3" and "third".
        pager(dialog.getWindow().getDecorView()).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3/3", text(dialog, R.id.overlay_page));
        assertEquals("third", text(dialog, R.id.overlay_content));
    }

    @Test
    public void aTapHidesTheBarsUnlessTapToDismissClosesTheViewer() {
        Dialog kept = open(false);
        // getChildAt(0) is whichever page view the pager added first, not necessarily the current
        // one; clicking it stands for a tap on a picture.
        pager(kept.getWindow().getDecorView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.isShowing());
        // With tapToDismiss false, the tap must keep the dialog open and hide the header entirely
        // (GONE, not INVISIBLE).
        assertEquals(View.GONE, kept.findViewById(R.id.overlay_header).getVisibility());

        Dialog closed = open(true);
        pager(closed.getWindow().getDecorView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isShowing());
    }

    @Test
    public void aViewerClosedWithBackLeavesNoPageForTheNextOne() {
        // This viewer opens at the last index and is closed with back. The next viewer has a
        // single entry at position 0, and a page index carried over from this one would make it
        // show something other than "1/1".
        Dialog third = open(false, 2, "first", "second", "third");
        third.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(third.isShowing());

        Dialog single = open(false, 0, "only");

        assertTrue(single.isShowing());
        assertEquals("1/1", text(single, R.id.overlay_page));
        assertEquals("only", text(single, R.id.overlay_content));
    }
}
