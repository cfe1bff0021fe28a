/*
 * Single encoding entry point: contents, a ZXing BarcodeFormat, a target width and height, and
 * optional hints keyed by EncodeHint produce a ZXing BitMatrix.
 */
package barcode.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Encodes text into a barcode matrix.
 */
public interface BarcodeWriter {

  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHint,?> hints);

}
