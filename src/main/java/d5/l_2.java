/*
 * Converts a tree of values to bytes and back. encode runs writeValue over an in-memory stream,
 * and writeValue calls itself for list items, map entries and the create message's field list.
 * decode rewinds the buffer and calls readValue, which reads one type byte and passes it to
 * readValueOfType, which recurses the same way. Ints, longs, doubles and the four-byte length and
 * count prefixes are big-endian, as DataOutputStream writes them and a freshly wrapped ByteBuffer
 * reads them.
 */
package d5;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import videoplayer.CreateMessage;
import videoplayer.StreamingFormat;

/**
 * The message codec: each value is a type byte and its content. Null, booleans, ints, longs,
 * doubles, strings, byte arrays, lists and maps nest freely. A video CreateMessage is type 129 and
 * the list of its fields, the format hint by its ordinal.
 */
public class l_2 {

    public final ByteBuffer encode(Object message) {
        if (message == null) {
            // A null message gives a null buffer, not a lone type-0 byte; decode maps null back to
            // null.
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            // Writes to an in-memory stream do not fail in practice, so an IOException is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public final Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // rewind sets the position back to 0 so an already-read buffer decodes from its start; the
        // limit is left as it is.
        message.rewind();
        return readValue(message);
    }

    public void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            // Type 0 is null and 1 and 2 are true and false; none of them is followed by content.
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Shorts and bytes are widened to a four-byte int, so they decode as Integer.
            out.writeByte(3);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            // Floats are widened to double, so they decode as Double.
            out.writeByte(6);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            // The prefix counts UTF-8 bytes, not chars: "é" is one char but is written with length
            // 2.
            byte[] text = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeByte(7);
            out.writeInt(text.length);
            out.write(text);
        } else if (value instanceof byte[]) {
            out.writeByte(8);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            // Each item follows the count with its own type byte, so lists may mix types and nest.
            out.writeByte(12);
            out.writeInt(((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(13);
            out.writeInt(((Map) value).size());
            // Keys and values alternate in the map's iteration order; decoding into a
            // LinkedHashMap keeps that order.
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof CreateMessage) {
            CreateMessage create = (CreateMessage) value;
            // writeByte keeps the low eight bits, so 129 goes out as 0x81, which reads back as the
            // signed byte -127.
            out.writeByte(129);
            // This is a five-element list: asset, package name, uri, the hint's ordinal as an
            // Integer, and headers. A null hint is written as a null element.
            writeValue(out, Arrays.asList(create.asset, create.packageName, create.uri,
                    create.formatHint == null ? null : create.formatHint.ordinal(), create.httpHeaders));
        } else {
            // The decoder has no case for any other type, so an unsupported value is refused here.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    public Object readValue(ByteBuffer in) {
        // get() advances the position by one before the content is read.
        return readValueOfType(in.get(), in);
    }

    public Object readValueOfType(byte type, ByteBuffer in) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                return in.getDouble();
            case 7:
            case 8: {
                // The length prefix sizes the array and get fills it exactly; a length beyond the
                // remaining bytes makes get throw BufferUnderflowException.
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case 12: {
                int size = in.getInt();
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = in.getInt();
                Map map = new LinkedHashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so each key is read before its
                    // value, matching the write order.
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            // Matches the signed byte -127 that 129 becomes on the wire.
            case (byte) 129: {
                List fields = (List) readValue(in);
                // Index 3 is the ordinal, mapped back through values(); both ends must have the
                // same constant order, and an ordinal out of range throws.
                Integer hint = (Integer) fields.get(3);
                return new CreateMessage((String) fields.get(0), (String) fields.get(1), (String) fields.get(2),
                        hint == null ? null : StreamingFormat.values()[hint], (Map) fields.get(4));
            }
            default:
                // Any other type byte, such as 5 or 9, stops decoding here.
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
