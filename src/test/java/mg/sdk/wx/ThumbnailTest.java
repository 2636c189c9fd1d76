/*
 * Checks WxProxy.urlbmpToByteArray on a 150 by 120 bitmap of random opaque pixels, which compress
 * poorly, with a limit argument of 8. The JPEG must fit in 8 KB and decode to a 120 by 120 square,
 * cropped to the shorter side.
 */
package mg.sdk.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Real pixels and a real JPEG encoder, so that the share thumbnail's size loop is exercised. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailTest {

    @Test
    public void thumbnailJpegIsASquareCropWithinItsLimit() {
        Bitmap noise = Bitmap.createBitmap(150, 120, Bitmap.Config.ARGB_8888);
        // The fixed seed makes every run encode the same image.
        Random random = new Random(1);
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 120; y++) {
                noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        byte[] jpeg = WxProxy.urlbmpToByteArray(noise, true, 8);
        assertTrue(jpeg.length <= 8 * 1024);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(120, decoded.getWidth());
        assertEquals(120, decoded.getHeight());
    }
}
