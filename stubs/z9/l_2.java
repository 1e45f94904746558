// Stand-in for the Flutter engine's standard message codec: null, booleans, ints, longs, doubles,
// strings, byte arrays, lists, maps, and enums by their raw value.
package z9;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class l_2 {
    private static final int NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6, STRING = 7, BYTES = 8,
            LIST = 12, MAP = 13;

    /**
     * Unlike Flutter's StandardMessageCodec, which returns null for a null message, this encodes
     * null as a one-byte buffer; it writes big-endian with four-byte sizes and no padding, where
     * Flutter uses native byte order, variable-length sizes and alignment.
     */
    public final ByteBuffer encode(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            writeValue(new DataOutputStream(bytes), value);
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size());
            buffer.put(bytes.toByteArray());
            buffer.flip();
            return buffer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final Object decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] bytes = new byte[buffer.remaining()];
        // Reads from a copy, so the caller's buffer position stays put and trailing bytes are not
        // rejected; Flutter advances the buffer and throws on leftover bytes.
        buffer.duplicate().get(bytes);
        try {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
            return readValue(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            byte[] utf8 = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List<?>) value).size());
            for (Object element : (List<?>) value) {
                writeValue(out, element);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof Enum) {
            writeValue(out, rawValue((Enum<?>) value));
        } else {
            writeOther(out, value);
        }
    }

    // A value of no standard type: a subclass may write it, else it is unsupported.
    protected void writeOther(DataOutputStream out, Object value) throws IOException {
        throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }

    protected final Object readValue(DataInputStream in) throws IOException {
        return readValueOfType(in.readUnsignedByte(), in);
    }

    protected Object readValueOfType(int type, DataInputStream in) throws IOException {
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case STRING:
            case BYTES: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return type == STRING ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case LIST: {
                int size = in.readInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.readInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted: unknown type " + type);
        }
    }

    // An enum goes out as its getRaw() value where it has one, else as its ordinal.
    private static Object rawValue(Enum<?> value) {
        try {
            return value.getClass().getMethod("getRaw").invoke(value);
        } catch (ReflectiveOperationException e) {
            return value.ordinal();
        }
    }
}
