package sources;

import android.media.MediaPlayer;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Audio at a URL or file path, set as a player's data source. */
public final class AudioSource {
	public final String url;

	public AudioSource(String url) {
		this.url = url;
	}

	public void applyTo(MediaPlayer mediaPlayer) {
		try {
			mediaPlayer.setDataSource(url);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
