/*
 * Stand-in for Decoder.BASE64Decoder (a repackaged copy of the JDK's old sun.misc.BASE64Decoder): a
 * small local replacement, not the original code. Hands on to java.util.Base64's MIME decoder, so
 * line breaks in the text are passed over.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
