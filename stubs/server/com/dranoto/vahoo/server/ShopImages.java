// Stands in for the shop's REST server (part of its replacement): the pictures it hands out (solid
// PNGs, QR codes made with zxing core) and the foot model bytes in the layout MainSurfaceView parses.
package com.dranoto.vahoo.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ShopImages {

    private ShopImages() {
    }

    /** A PNG of one colour, rgb as 0xRRGGBB. */
    static byte[] solid(int width, int height, int rgb) {
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, rgb);
        return png(width, height, pixels);
    }

    /** A PNG of the QR code of text, black on white with a quiet zone. */
    static byte[] qr(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    pixels[y * m.getWidth() + x] = m.get(x, y) ? 0x000000 : 0xFFFFFF;
                }
            }
            return png(m.getWidth(), m.getHeight(), pixels);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] png(int width, int height, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        int p = rgb[y * width + x];
                        z.write(p >> 16 & 0xFF);
                        z.write(p >> 8 & 0xFF);
                        z.write(p & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * A foot-shaped closed mesh (rings along the length of an ellipsoid) in MainSurfaceView's
     * layout: int point count, the points (3 floats each), the normals (3 floats each), the colours
     * (3 bytes each), int triangle count, the triangles (3 ints each); all little-endian.
     * length, breadth and high in tenths of a millimetre; the left foot mirrors the right in x.
     */
    static byte[] footModel(int length, int breadth, int high, boolean left) {
        int rings = 10, segments = 12;
        float a = Math.max(length, 1) / 20f, b = Math.max(breadth, 1) / 20f, c = Math.max(high, 1) / 20f;
        int points = rings * segments + 2;
        float[] pos = new float[points * 3];
        float[] nor = new float[points * 3];
        int p = 0;
        p = vertex(pos, nor, p, 0, -a, 0, 0, -1, 0);
        for (int r = 1; r <= rings; r++) {
            double phi = Math.PI * r / (rings + 1);
            for (int s = 0; s < segments; s++) {
                double th = 2 * Math.PI * s / segments;
                // the toes are wider than the heel
                float widen = 1f + 0.25f * (float) (r / (double) rings);
                float x = (float) (Math.sin(phi) * Math.cos(th)) * b * widen * (left ? -1 : 1);
                float y = (float) -Math.cos(phi) * a;
                float z = (float) (Math.sin(phi) * Math.sin(th)) * c;
                float nx = x / (b * b), ny = y / (a * a), nz = z / (c * c);
                float n = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
                p = vertex(pos, nor, p, x, y, z, nx / n, ny / n, nz / n);
            }
        }
        vertex(pos, nor, p, 0, a, 0, 0, 1, 0);
        int last = points - 1;
        int triangles = 2 * segments * rings;
        int[] idx = new int[triangles * 3];
        int t = 0;
        for (int s = 0; s < segments; s++) {
            int s2 = (s + 1) % segments;
            idx[t++] = 0; idx[t++] = 1 + s2; idx[t++] = 1 + s;
            idx[t++] = last; idx[t++] = 1 + (rings - 1) * segments + s; idx[t++] = 1 + (rings - 1) * segments + s2;
        }
        for (int r = 0; r < rings - 1; r++) {
            for (int s = 0; s < segments; s++) {
                int s2 = (s + 1) % segments;
                int i0 = 1 + r * segments + s, i1 = 1 + r * segments + s2;
                int j0 = i0 + segments, j1 = i1 + segments;
                idx[t++] = i0; idx[t++] = i1; idx[t++] = j0;
                idx[t++] = i1; idx[t++] = j1; idx[t++] = j0;
            }
        }
        ByteBuffer buf = ByteBuffer.allocate(4 + points * 27 + 4 + triangles * 12).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(points);
        for (float f : pos) buf.putFloat(f);
        for (float f : nor) buf.putFloat(f);
        for (int i = 0; i < points; i++) {
            // warmer colour towards the toes
            buf.put((byte) (120 + 120 * i / points)).put((byte) 150).put((byte) (230 - 120 * i / points));
        }
        buf.putInt(triangles);
        for (int i : idx) buf.putInt(i);
        return buf.array();
    }

    private static int vertex(float[] pos, float[] nor, int p, float x, float y, float z, float nx, float ny, float nz) {
        pos[p * 3] = x; pos[p * 3 + 1] = y; pos[p * 3 + 2] = z;
        nor[p * 3] = nx; nor[p * 3 + 1] = ny; nor[p * 3 + 2] = nz;
        return p + 1;
    }
}
