// Stand-in for NinePatchChunk's ImageLoadingResult (ua.anatolii.graphics.ninepatch, not served),
// under the minified names the app calls (s9.b, a): a bitmap and its chunk, made into a
// NinePatchDrawable.
package s9;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

import ua.anatolii.graphics.ninepatch.NinePatchChunk;

public class b {

    private final Bitmap bitmap;
    private final NinePatchChunk chunk;

    public b(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    public NinePatchDrawable a(Resources resources, String srcName) {
        return new NinePatchDrawable(resources, bitmap, chunk.toBytes(), chunk.padding, srcName);
    }
}
