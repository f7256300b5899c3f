// Stand-in for NinePatchChunk (ua.anatolii.graphics.ninepatch, not served): a nine-patch chunk
// (stretchable spans, padding, region colours), serialized in the layout NinePatchDrawable takes
// (Android's Res_png_9patch: a 32-byte header, then x divs, y divs and colours as native-order ints).
package ua.anatolii.graphics.ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NinePatchChunk {

    /** Res_png_9patch::NO_COLOR: the region is not one solid colour, so it is drawn. */
    private static final int NO_COLOR = 0x00000001;

    public boolean wasSerialized = true;
    public ArrayList<Div> xDivs = new ArrayList<>();
    public ArrayList<Div> yDivs = new ArrayList<>();
    public Rect padding = new Rect();
    public int[] colors = new int[0];

    public static NinePatchChunk createEmptyChunk() {
        return new NinePatchChunk();
    }

    /** Sets one NO_COLOR entry for each region the divs cut the bitmap into. */
    public static void createColorsArrayAndSet(NinePatchChunk chunk, int bitmapWidth, int bitmapHeight) {
        chunk.colors = new int[regions(chunk.xDivs, bitmapWidth) * regions(chunk.yDivs, bitmapHeight)];
        Arrays.fill(chunk.colors, NO_COLOR);
    }

    private static int regions(List<Div> divs, int length) {
        int count = 0;
        int last = 0;
        for (Div div : divs) {
            if (div.start > last) {
                count++;
            }
            if (div.stop > div.start) {
                count++;
            }
            last = div.stop;
        }
        return length > last ? count + 1 : count;
    }

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(32 + (xDivs.size() * 2 + yDivs.size() * 2 + colors.length) * 4)
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) (wasSerialized ? 1 : 0))
                .put((byte) (xDivs.size() * 2))
                .put((byte) (yDivs.size() * 2))
                .put((byte) colors.length)
                .putInt(0) // xDivsOffset, yDivsOffset: recomputed by the framework
                .putInt(0)
                .putInt(padding.left)
                .putInt(padding.right)
                .putInt(padding.top)
                .putInt(padding.bottom)
                .putInt(0); // colorsOffset
        for (Div div : xDivs) {
            buffer.putInt(div.start).putInt(div.stop);
        }
        for (Div div : yDivs) {
            buffer.putInt(div.start).putInt(div.stop);
        }
        for (int color : colors) {
            buffer.putInt(color);
        }
        return buffer.array();
    }
}
