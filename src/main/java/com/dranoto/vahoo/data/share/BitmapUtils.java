/*
 * Compresses a Bitmap to PNG bytes in memory and can recycle it; quality 100 has no effect because
 * PNG is lossless.
 */
package com.dranoto.vahoo.data.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

	public static byte[] toPngBytes(Bitmap bitmap, boolean autoRelease) {
		byte[] result = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		if (autoRelease) {
			// Recycling happens after compression, so the bytes are complete, but the caller must
			// not use that bitmap again.
			bitmap.recycle();
		}
		result = outputStream.toByteArray();
		try {
			outputStream.close();
		} catch (Exception e) {
			/* 不做处理 */
		}
		return result;
	}
}
