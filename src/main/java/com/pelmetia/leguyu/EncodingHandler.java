/*
 * Renders a string as a square QR code bitmap. ZXing encodes the text as UTF-8 into a bit matrix.
 * Each module is then copied into an ARGB_8888 bitmap, black where the module is set and white
 * elsewhere. A WriterException from the encoder is passed to the caller.
 */
package com.pelmetia.leguyu;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * 生成二维码图片
 */
public class EncodingHandler {

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        // The UTF-8 hint keeps non-ASCII text, such as Chinese, decodable from the code.
        BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The matrix's own size is used rather than widthAndHeight, because the writer returns a
        // larger matrix when the requested size is too small for the code.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index y * width + x matches the stride that createBitmap expects for
                // this array.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
