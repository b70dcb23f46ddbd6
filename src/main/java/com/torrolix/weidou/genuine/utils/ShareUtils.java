package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Stitches the pictures of a moments share into one image: every picture is first cut to a
 * square tile of half the screen width, then two or three tiles are laid side by side and four
 * in a 2 x 2 grid.
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /** The centre square of the bitmap, scaled to half the screen width; null for null. */
    public static Bitmap getbitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(1, UIUtils.getScreenWidth(context) / 2);
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, x, y, size, size);
        return Bitmap.createScaledBitmap(square, side, side, true);
    }

    public static Bitmap add2Bitmap(Bitmap first, Bitmap second) {
        return grid(1, first, second);
    }

    public static Bitmap add3Bitmap(Bitmap first, Bitmap second, Bitmap third) {
        return grid(1, first, second, third);
    }

    public static Bitmap addBitmap(Bitmap first, Bitmap second, Bitmap third, Bitmap fourth) {
        return grid(2, first, second, third, fourth);
    }

    /** Lays the tiles out row by row in {@code rows} rows; null when a tile is missing. */
    private static Bitmap grid(int rows, Bitmap... tiles) {
        for (Bitmap tile : tiles) {
            if (tile == null) {
                return null;
            }
        }
        int columns = (tiles.length + rows - 1) / rows;
        int tileWidth = tiles[0].getWidth();
        int tileHeight = tiles[0].getHeight();
        Bitmap result = Bitmap.createBitmap(tileWidth * columns, tileHeight * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < tiles.length; i++) {
            canvas.drawBitmap(tiles[i], (i % columns) * tileWidth, (i / columns) * tileHeight, null);
        }
        return result;
    }
}
