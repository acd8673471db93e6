/*
 * Percent-encodes a resource path so the class loader can find it: ASCII characters pass through
 * unchanged, and each other character becomes its UTF-8 bytes written as uppercase %XX.
 */
package menutools;

import java.nio.charset.StandardCharsets;

/**
 * 资源路径编码：非ASCII字符按UTF-8百分号编码，'/'及ASCII字符保留
 */
public class ResourcePathEncode_Decode {

	public static String encodePath(String path) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c < 128) {
				sb.append(c);
				continue;
			}
			// A high surrogate with a following char is encoded together with it as one four-byte
			// UTF-8 sequence, and i then moves past the pair.
			int end = Character.isHighSurrogate(c) && i + 1 < path.length() ? i + 2 : i + 1;
			for (byte b : path.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
				sb.append('%').append(String.format("%02X", b & 0xff));
			}
			i = end - 1;
		}
		return sb.toString();
	}
}
