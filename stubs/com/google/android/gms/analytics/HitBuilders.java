/*
 * Small replacement for Google Analytics' hit builders: each builds a hit's parameters as a map,
 * its hit type and, for an event, its category, action and label.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class AppViewBuilder {
		public Map<String, String> build() {
			return hit("screenview");
		}
	}

	public static class EventBuilder {
		private final Map<String, String> params = hit("event");

		public EventBuilder setCategory(String category) {
			params.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			params.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			params.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}

	private static Map<String, String> hit(String hitType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("&t", hitType);
		return params;
	}
}
