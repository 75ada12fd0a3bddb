// Stand-in for the services framework: the engine's encryption of stored passwords and values. Only
// self-consistent: decrypt reverses encrypt (a Base64 encoding of the UTF-8 text, which hides nothing);
// values encrypted elsewhere do not decrypt.
package com.ibm.iis.isf.util.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class DSEncryption {

	public static String encrypt(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decrypt(String encrypted) {
		return new String(Base64.getDecoder().decode(encrypted), StandardCharsets.UTF_8);
	}
}
