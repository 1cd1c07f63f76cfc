package input;

import android.view.KeyCharacterMap;

/**
 * Turns key code points into characters. A dead key's accent is kept and combined with the next
 * character when the two combine.
 */
public final class CharacterCombiner {
	private int accent;

	public Character combine(int codePoint) {
		// A key without a character, such as a modifier, keeps the accent for the next character.
		if (codePoint == 0) {
			return (char) 0;
		}
		if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
			accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
			return (char) accent;
		}
		if (accent != 0) {
			int combined = KeyCharacterMap.getDeadChar(accent, codePoint);
			accent = 0;
			if (combined != 0) {
				return (char) combined;
			}
		}
		return (char) codePoint;
	}
}
