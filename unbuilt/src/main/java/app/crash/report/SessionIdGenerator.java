/*
 * Builds a session id when constructed and keeps it in the static sessionId, so toString on any
 * instance returns the newest id. Ten bytes hold the seconds and the millisecond remainder of the
 * current time, a process-wide sequence number and the process id. Their hex form is cut to its
 * first 20 characters, joined with the first 12 characters of the hashed install id, and
 * uppercased.
 */
package app.crash.report;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionIdGenerator {
    public static String sessionId;
    public static final AtomicLong sequenceCounter = new AtomicLong(0);

    public SessionIdGenerator(InstallIdSource appData) {
        final byte[] sessionIdBytes = new byte[10];
        final Date now = new Date();
        final long nowMs = now.getTime();
        // For nowMs 5123, timestamp is 5 and millis is 123.
        final long timestamp = nowMs / 1000;
        final long millis = nowMs % 1000;

        final ByteBuffer timeStampBuffer = ByteBuffer.allocate(4);
        // The cast keeps the low 32 bits of the seconds, and the bytes are written big-endian,
        // high byte first.
        timeStampBuffer.putInt((int) timestamp);
        timeStampBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timeStampBuffer).position(0);

        final byte[] timeStampBytes = timeStampBuffer.array();
        sessionIdBytes[0] = timeStampBytes[0];
        sessionIdBytes[1] = timeStampBytes[1];
        sessionIdBytes[2] = timeStampBytes[2];
        sessionIdBytes[3] = timeStampBytes[3];

        final byte[] millisBytes = toShortBytes(millis);
        sessionIdBytes[4] = millisBytes[0];
        sessionIdBytes[5] = millisBytes[1];

        // The counter starts at 0, so the first id carries 1. toShortBytes keeps only the low 16
        // bits, so the count wraps every 65536 ids.
        final byte[] sequenceBytes = toShortBytes(sequenceCounter.incrementAndGet());
        sessionIdBytes[6] = sequenceBytes[0];
        sessionIdBytes[7] = sequenceBytes[1];

        final Integer pid = android.os.Process.myPid();
        final byte[] pidBytes = toShortBytes(pid.shortValue());
        sessionIdBytes[8] = pidBytes[0];
        sessionIdBytes[9] = pidBytes[1];

        String appIdHex = IdUtils.hash(appData.getInstallIds().crashlyticsInstallId);
        String sessionIdentifier = IdUtils.toHex(sessionIdBytes);
        sessionId = String.format(Locale.US, "%s%s%s%s", sessionIdentifier.substring(0, 12), sessionIdentifier.substring(12, 16), sessionIdentifier.subSequence(16, 20), appIdHex.substring(0, 12)).toUpperCase(Locale.US);
    }

    /**
     * Returns the low 16 bits of value as two big-endian bytes. For example, 70000 is 0x11170,
     * which gives 0x11 and 0x70.
     */
    public static byte[] toShortBytes(final long value) {
        final ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return sessionId;
    }
}
