/*
 * Stand-in for Decoder.BASE64Encoder (a repackaged copy of the JDK's old sun.misc.BASE64Encoder): a
 * small local replacement, not the original code. Hands on to java.util.Base64.
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
