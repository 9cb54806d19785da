/*
 * Checks ConvertUtils' byte helpers and QNDataConverter's code mappings against fixed inputs; the
 * two tests share no state.
 */
package com.dravanex.wrist;

import static com.dravanex.wrist.BandTestBase.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravanex.wrist.utils.ConvertUtils;
import com.yolanda.health.qnblesdk.internal.QNDataConverter;

import org.junit.Test;

public class ConvertersTest {

    @Test
    public void bytesReadUnsignedInTheirOrder() {
        // Bytes print as upper-case hex pairs, each followed by a space, the last one too.
        assertEquals("01 AB ", ConvertUtils.bytesToHexStr(bytes(0x01, 0xAB)));
        // The first byte is the high one and 0xFF reads unsigned, giving 0x01FF rather than a
        // negative value.
        assertEquals(0x01FF, ConvertUtils.convertInt((byte) 0x01, (byte) 0xFF));
        // Three bytes from index 1 are read lowest first, so 01 02 FF become 0xFF0201.
        assertEquals(0xFF0201L, ConvertUtils.toRevInt(bytes(0x00, 0x01, 0x02, 0xFF, 0x03), 1, 3));
    }

    @Test
    public void bindStatusSportTypeAndStatusMapToSdkCodes() {
        assertEquals(1, QNDataConverter.convertBindStatus(100));
        assertEquals(2, QNDataConverter.convertBindStatus(101));
        assertEquals(3, QNDataConverter.convertBindStatus(103));
        assertEquals(0, QNDataConverter.convertBindStatus(102));

        // Only the high nibble varies here: 1 maps to 2, 2 maps to 1, 3 to 5 keep their value, and
        // 6 gives 0.
        assertEquals(2, QNDataConverter.convertSportType(0x17));
        assertEquals(1, QNDataConverter.convertSportType(0x27));
        assertEquals(3, QNDataConverter.convertSportType(0x37));
        assertEquals(4, QNDataConverter.convertSportType(0x47));
        assertEquals(5, QNDataConverter.convertSportType(0x57));
        assertEquals(0, QNDataConverter.convertSportType(0x67));

        assertEquals(1, QNDataConverter.convertSportStatus(0x21));
        assertEquals(8, QNDataConverter.convertSportStatus(0x58));
        assertEquals(0, QNDataConverter.convertSportStatus(0x17));
        assertEquals(0, QNDataConverter.convertSportStatus(0x30));
        assertNull(QNDataConverter.convertSport(null));
    }
}
