// Stand-in for the remote agent on the engine host: the JSON text that its workload management answers
// are written in and its requests are read from (objects, arrays, strings, numbers, true, false, null).
package com.ibm.iis.isf.agent.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An object is read as a Map, an array as a List, a whole number as a Long, another number as a
 * Double; written back the same way.
 */
final class Json {

	private final String text;
	private int at;

	private Json(String text) {
		this.text = text;
	}

	static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		if (json.skip() < text.length()) {
			throw new IllegalArgumentException("Not JSON, at " + json.at + ": " + text);
		}
		return value;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			out.append('{');
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(write(entry.getKey())).append(':')
						.append(write(entry.getValue()));
			}
			out.append('}');
		} else if (value instanceof Collection) {
			out.append('[');
			for (Object element : (Collection<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(write(element));
			}
			out.append(']');
		} else if (value instanceof String) {
			out.append('"');
			for (char c : ((String) value).toCharArray()) {
				out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
			}
			out.append('"');
		} else {
			out.append(value);
		}
		return out.toString();
	}

	private int skip() {
		while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
			at++;
		}
		return at;
	}

	private char next(String expected) {
		if (skip() >= text.length() || expected.indexOf(text.charAt(at)) < 0) {
			throw new IllegalArgumentException("Not JSON, at " + at + " (expected one of " + expected + "): " + text);
		}
		return text.charAt(at++);
	}

	private Object value() {
		skip();
		if (text.startsWith("{", at)) {
			Map<String, Object> object = new LinkedHashMap<String, Object>();
			at++;
			if (skip() < text.length() && text.charAt(at) == '}') {
				at++;
				return object;
			}
			do {
				skip();
				String name = (String) value();
				next(":");
				object.put(name, value());
			} while (next(",}") == ',');
			return object;
		}
		if (text.startsWith("[", at)) {
			List<Object> array = new ArrayList<Object>();
			at++;
			if (skip() < text.length() && text.charAt(at) == ']') {
				at++;
				return array;
			}
			do {
				array.add(value());
			} while (next(",]") == ',');
			return array;
		}
		if (text.startsWith("\"", at)) {
			StringBuilder string = new StringBuilder();
			for (at++; text.charAt(at) != '"'; at++) {
				char c = text.charAt(at);
				if (c == '\\') {
					c = text.charAt(++at);
					if (c == 'u') {
						c = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
						at += 4;
					} else {
						c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
					}
				}
				string.append(c);
			}
			at++;
			return string.toString();
		}
		int start = at;
		while (at < text.length() && ",]} \t\r\n".indexOf(text.charAt(at)) < 0) {
			at++;
		}
		String word = text.substring(start, at);
		if (word.equals("true") || word.equals("false")) {
			return Boolean.valueOf(word);
		} else if (word.equals("null")) {
			return null;
		} else if (word.matches("-?\\d+")) {
			return Long.valueOf(word);
		}
		try {
			return Double.valueOf(word);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not JSON, at " + start + ": " + text);
		}
	}
}
