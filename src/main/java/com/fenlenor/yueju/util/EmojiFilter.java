package com.fenlenor.yueju.util;

/**
 * Finds emoji (and other characters outside the ordinary text ranges) in input text.
 */
public class EmojiFilter {

	public static boolean containsEmoji(String source) {
		if (source == null) {
			return false;
		}
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isNotEmojiCharacter(codePoint)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Surrogate halves (emoji above U+FFFF) and the symbol blocks U+2000..U+2BFF count as emoji.
	 */
	private static boolean isNotEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint < 0x2000))
				|| ((codePoint >= 0x2C00) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
	}
}
