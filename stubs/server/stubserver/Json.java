/*
 * Parses JSON text by recursive descent: value, str and eat all move one shared cursor through the
 * input, and parse throws if anything other than whitespace follows the first value. write turns
 * maps, lists and strings back into JSON text and appends any other value in its string form.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 极简 JSON 读写（仅 JDK）：对象 → Backend.Obj，数组 → ArrayList，数字 → Long/Double，其余为 String/Boolean/null。
 */
final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i < p.s.length()) throw p.error();
		return v;
	}

	private Object value() {
		ws();
		char c = i < s.length() ? s.charAt(i) : 0;
		if (c == '{') {
			Map<String, Object> m = new Backend.Obj();
			i++;
			if (!eat('}')) {
				do {
					ws();
					String k = str();
					if (!eat(':')) throw error();
					m.put(k, value());
				} while (eat(','));
				if (!eat('}')) throw error();
			}
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			if (!eat(']')) {
				do l.add(value()); while (eat(','));
				if (!eat(']')) throw error();
			}
			return l;
		}
		if (c == '"') return str();
		for (String w : new String[]{"true", "false", "null"})
			if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
		int st = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
		if (st == i) throw error();
		String n = s.substring(st, i);
		return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
	}

	private String str() {
		if (!eat('"')) throw error();
		StringBuilder b = new StringBuilder();
		char c;
		while ((c = s.charAt(i++)) != '"') {
			if (c == '\\') {
				c = s.charAt(i++);
				int k = "bfnrt".indexOf(c);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
					i += 4;
				} else if (k >= 0) c = "\b\f\n\r\t".charAt(k);
			}
			b.append(c);
		}
		return b.toString();
	}

	private boolean eat(char c) {
		ws();
		if (i < s.length() && s.charAt(i) == c) {
			i++;
			return true;
		}
		return false;
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("JSON 格式错误，位置 " + i);
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(v, b);
		return b.toString();
	}

	private static void write(Object v, StringBuilder b) {
		if (v instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				b.append(sep);
				write(String.valueOf(e.getKey()), b);
				b.append(':');
				write(e.getValue(), b);
				sep = ",";
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			String sep = "";
			for (Object o : (List<?>) v) {
				b.append(sep);
				write(o, b);
				sep = ",";
			}
			b.append(']');
		} else if (v instanceof String) {
			b.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else b.append(v);
	}
}
