package standin.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, on the host, for the native GIF decoder of android-gif-drawable (pl.droidsonroids.gif),
 * a device part: that library is built for Android's C library only and can't load on the JVM. A
 * Robolectric shadow of GifInfoHandle, registered in robolectric.properties: it loads no library,
 * decodes a GIF's first frame with BitmapFactory and draws that frame; there is no animation.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final Map<Long, Bitmap> FRAMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Reads the GIF from the descriptor at its offset; its first frame is kept under the handle. */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        Bitmap frame = BitmapFactory.decodeStream(in);
        if (frame == null) {
            throw new IOException("not a GIF");
        }
        long handle = NEXT.getAndIncrement();
        FRAMES.put(handle, frame);
        return handle;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return FRAMES.get(handle).getWidth();
    }

    @Implementation
    protected static int getHeight(long handle) {
        return FRAMES.get(handle).getHeight();
    }

    /** Draws the frame into the buffer; -1: there is no next frame. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap buffer) {
        new Canvas(buffer).drawBitmap(FRAMES.get(handle), 0, 0, null);
        return -1;
    }
}
