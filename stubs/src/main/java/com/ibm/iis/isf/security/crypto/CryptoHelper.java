// Stand-in for the services framework: Base64 decoding.
package com.ibm.iis.isf.security.crypto;

import java.util.Base64;

public class CryptoHelper {

	public static byte[] base64Decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
