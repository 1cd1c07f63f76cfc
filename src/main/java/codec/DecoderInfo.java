package codec;

import android.content.Context;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.VideoCapabilities;

import media.MediaFormatInfo;

/** A decoder: the mime type it decodes and the platform's capabilities for it. */
public final class DecoderInfo {
  public final String mimeType;
  public final CodecCapabilities capabilities;

  public DecoderInfo(String mimeType, CodecCapabilities capabilities) {
    this.mimeType = mimeType;
    this.capabilities = capabilities;
  }

  /** A video format is supported when its size is; other formats always are. */
  public boolean isFormatSupported(Context context, MediaFormatInfo format, boolean isFallback) {
    VideoCapabilities video = capabilities.getVideoCapabilities();
    return video == null || format.width <= 0 || format.height <= 0 || video.isSizeSupported(format.width, format.height);
  }

  /** Whether the decoder can switch formats without being reset. */
  public boolean isAdaptiveSupported(MediaFormatInfo format) {
    return capabilities.isFeatureSupported(CodecCapabilities.FEATURE_AdaptivePlayback);
  }
}
