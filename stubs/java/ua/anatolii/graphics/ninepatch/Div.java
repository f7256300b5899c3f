// Stand-in for NinePatchChunk's Div (ua.anatolii.graphics.ninepatch, not served): a stretchable
// span [start, stop) of a nine-patch bitmap, in pixels.
package ua.anatolii.graphics.ninepatch;

public class Div {
    public int start;
    public int stop;

    public Div(int start, int stop) {
        this.start = start;
        this.stop = stop;
    }
}
