/*
 * Static bitmap loaders for local files and remote URLs that return null instead of throwing.
 */
package adsdk.banner.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads bitmaps from a file or a url; null when there is none.
 */
public class BitmapStore {

    public static Bitmap loadFromFile(String path) {
        // A missing path or a folder gives null before any decoding is tried.
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    public static Bitmap loadFromUrl(String url) {
        // try-with-resources closes the stream; any failure, in the network or the decode, gives
        // null.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
