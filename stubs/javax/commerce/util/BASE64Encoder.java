/*
 * Stand-in for the BASE64Encoder of an old commerce library, which no registry serves. It hands on
 * to java.util.Base64: MIME encoding in lines of 76 characters ended by a line feed.
 */
package javax.commerce.util;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] pbData) {
		return Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(pbData);
	}
}
