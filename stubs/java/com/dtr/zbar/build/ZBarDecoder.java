/*
 * Stand-in for ZBarDecoder of the ZBar Android build (com.dtr.zbar.build), a native barcode decoder
 * that can't be had here. It hands the frame on to ZXing (com.google.zxing:core), which does the
 * decoding. Only the member the app calls.
 */
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class ZBarDecoder {

    /**
     * Decodes the code in the given crop of a YUV (NV21) frame; null when none is found.
     */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
