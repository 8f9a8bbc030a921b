package backend;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** JSON text out of maps, lists, strings, numbers and booleans. */
final class Json {
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String of(Object o) {
		StringBuilder b = new StringBuilder();
		put(b, o);
		return b.toString();
	}

	private static void put(StringBuilder b, Object o) {
		if (o == null) b.append("null");
		else if (o instanceof Number || o instanceof Boolean) b.append(o);
		else if (o instanceof Map<?, ?> m) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : m.entrySet()) {
				if (!first) b.append(',');
				first = false;
				str(b, String.valueOf(e.getKey()));
				b.append(':');
				put(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof Collection<?> c) {
			b.append('[');
			boolean first = true;
			for (Object x : c) {
				if (!first) b.append(',');
				first = false;
				put(b, x);
			}
			b.append(']');
		} else str(b, o.toString());
	}

	private static void str(StringBuilder b, String s) {
		b.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}
}
