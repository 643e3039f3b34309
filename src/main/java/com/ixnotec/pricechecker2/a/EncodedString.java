package com.ixnotec.pricechecker2.a;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * String literal stored as longs, decoded with a seeded random stream.
 */
public final class EncodedString {

    private static final String CHARSET_NAME = new String(new char[] {
            'U', 'T', 'F', '8'
    });

    private final long[] data;

    /**
     * Make a instance with underlying data.
     */
    public EncodedString(long[] data) {
        this.data = data.clone();
        this.data[0] = data[0];
    }

    @Override
    public final String toString() {
        int size = data.length;
        byte[] text = new byte[8 * (size - 1)];
        long s = data[0];
        Random r = new Random(s);
        for (int i = 1; i < size; i++) {
            // fetch random value.
            long k = r.nextLong();
            // decode string pieces.
            long value = data[i];
            long t = value ^ k;
            // stuff into the original bytes.
            int start = (i - 1) * 8;
            int end = Math.min(text.length, start + 8);
            for (int j = start; j < end; j++) {
                text[j] = (byte) t;
                t >>= 8;
            }
        }
        String result;
        try {
            result = new String(text, CHARSET_NAME);
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError(ex);
        }
        // prune null characters at string tail.
        int nul = result.indexOf('\u0000');
        return -1 == nul ? result : result.substring(0, nul);
    }
}
