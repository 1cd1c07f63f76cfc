package codec;

/** A setting applied when a codec is configured. */
public interface CodecSetting {
}
