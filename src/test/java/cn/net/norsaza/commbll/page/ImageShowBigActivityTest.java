/*
 * Starts ImageShowBigActivity with three PhotoWallModel entries and start index 1. It checks the
 * pager position, the indicator text and the description as the page changes. Taps on a picture
 * are made by taking the PhotoViewAttacher registered as the image's touch listener and calling
 * its photo-tap listener directly, so the activity's handler runs without simulated touch events.
 * Finally, a click on the bottom area must finish the page.
 */
package cn.net.norsaza.commbll.page;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.widget.photoview.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a picture large: the pager shows the pictures from the chosen one, with "n/total" and each picture's
 * description; tapping a picture hides or shows the title bar, and tapping the page around it closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShowBigActivityTest {

    /**
     * The paths are only stored in the model; the checks don't depend on the files being present.
     */
    private static PhotoWallModel photo(String url, String description) {
        PhotoWallModel photo = new PhotoWallModel();
        photo.setPhotoUrl(url);
        photo.setImageDescription(description);
        return photo;
    }

    /** A tap on the shown picture, as the picture's zoom handler (its touch listener) reports it. */
    private static void tapPicture(ImageShowBigActivity activity) {
        // Pages whose view hasn't been created yet are skipped, and the first page that has a view
        // receives the tap. If no page has a view, the helper fails with AssertionError.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment && page.getView() != null) {
                View picture = page.getView().findViewById(R.id.image);
                // The cast holds only while the attacher is the image's touch listener.
                PhotoViewAttacher zoom = (PhotoViewAttacher) shadowOf(picture).getOnTouchListener();
                // The coordinates are relative to the picture, so 0.5 and 0.5 is its centre.
                zoom.getOnPhotoTapListener().onPhotoTap(picture, 0.5f, 0.5f);
                return;
            }
        }
        throw new AssertionError("no picture page");
    }

    @Test
    public void thePagerStartsAtTheChosenPictureAndShowsEachDescription() {
        ArrayList<PhotoWallModel> photos = new ArrayList<>();
        photos.add(photo("/sdcard/norsaza/a.jpg", "正位片"));
        photos.add(photo("/sdcard/norsaza/b.jpg", "侧位片"));
        photos.add(photo("/sdcard/norsaza/c.jpg", "术后"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowBigActivity.class);
        intent.putExtra("image_urls", photos);
        // The index is zero-based, so 1 opens the second picture and the indicator reads 1+1 over
        // 3, "2/3".
        intent.putExtra("image_index", 1);

        ImageShowBigActivity activity = Robolectric.buildActivity(ImageShowBigActivity.class, intent).setup().get();

        HackyViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
        // Moving to index 2 updates the indicator to "3/3" and the description to the third
        // entry's text.
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
        assertEquals("术后", ((TextView) activity.findViewById(R.id.tv_img_desc)).getText().toString());

        View titleBar = activity.findViewById(R.id.rl_close);
        // The first tap hides the title bar and the second shows it again; neither tap closes the
        // page.
        tapPicture(activity);
        assertEquals(View.GONE, titleBar.getVisibility());
        assertFalse(activity.isFinishing());
        tapPicture(activity);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertFalse(activity.isFinishing());

        // Clicking around the picture, not on it, is what finishes the activity.
        activity.findViewById(R.id.rl_bottom).performClick();
        assertTrue(activity.isFinishing());
        // Runs the main-looper tasks that were queued while finishing, before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
