package input;

import android.view.KeyEvent;
import app.core.KeyResult;

/** Answers a key event, at once or later, through its result. */
public interface KeyResponder {
	void handleKeyEvent(KeyEvent event, KeyResult result);
}
