// Stand-in for SVGAPlayer-Android's SVGAParser (com.opensource.svgaplayer, not served): reads an
// SVGA movie on a worker thread and calls back on the main thread with its entity, or with an error.
// It reads the movie header only (frame rate, frame count), since nothing is drawn: SVGA 2.x
// files are zlib-deflated protobuf, SVGA 1.x files are zip archives holding movie.binary
// (protobuf) or movie.spec (JSON).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARE_PARSER = new SVGAParser(null);
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The context is ignored here, while the library keeps it to read assets and to cache decoded
     * movies.
     */
    public SVGAParser(Context context) {
    }

    public static SVGAParser shareParser() {
        return SHARE_PARSER;
    }

    /**
     * Every call downloads and parses the movie again, while the library caches a movie it fetched
     * from a URL.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        WORKER.execute(() -> {
            try (InputStream in = url.openStream()) {
                complete(callback, parse(in.readAllBytes()));
            } catch (Exception e) {
                complete(callback, null);
            }
        });
    }

    /**
     * cacheKey is ignored, so every call parses the stream again, while the library uses the key
     * to reuse a movie it decoded before.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity;
            try {
                entity = parse(inputStream.readAllBytes());
            } catch (Exception e) {
                entity = null;
            }
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            complete(callback, entity);
        });
    }

    private static void complete(ParseCompletion callback, SVGAVideoEntity entity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    static SVGAVideoEntity parse(byte[] bytes) throws Exception {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) {
                        return parseMovieEntity(zip.readAllBytes());
                    }
                    if (entry.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(zip.readAllBytes(), StandardCharsets.UTF_8))
                                .getJSONObject("movie");
                        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.getInt("frames"));
                    }
                }
            }
            throw new IOException("no movie in the SVGA archive");
        }
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes))) {
            return parseMovieEntity(in.readAllBytes());
        }
    }

    /** MovieEntity field 2 is MovieParams, whose field 3 is fps and field 4 frames. */
    private static SVGAVideoEntity parseMovieEntity(byte[] movie) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(movie);
        while (buffer.hasRemaining()) {
            int key = (int) readVarint(buffer);
            if (key == (2 << 3 | 2)) {
                return parseMovieParams(buffer);
            }
            skipField(buffer, key & 7);
        }
        throw new IOException("no movie params in the SVGA file");
    }

    private static SVGAVideoEntity parseMovieParams(ByteBuffer buffer) throws IOException {
        int end = (int) readVarint(buffer) + buffer.position();
        int fps = 0;
        int frames = 0;
        while (buffer.position() < end) {
            int key = (int) readVarint(buffer);
            if (key == (3 << 3)) {
                fps = (int) readVarint(buffer);
            } else if (key == (4 << 3)) {
                frames = (int) readVarint(buffer);
            } else {
                skipField(buffer, key & 7);
            }
        }
        return new SVGAVideoEntity(fps > 0 ? fps : 20, frames);
    }

    private static void skipField(ByteBuffer buffer, int wireType) throws IOException {
        switch (wireType) {
            case 0:
                readVarint(buffer);
                break;
            case 1:
                buffer.position(buffer.position() + 8);
                break;
            case 2:
                int length = (int) readVarint(buffer);
                buffer.position(buffer.position() + length);
                break;
            case 5:
                buffer.position(buffer.position() + 4);
                break;
            default:
                throw new IOException("bad protobuf wire type " + wireType);
        }
    }

    private static long readVarint(ByteBuffer buffer) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }
}
