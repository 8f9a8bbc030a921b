/*
 * Wraps a string as a map key; two keys are equal only when both strings are non-null and equal. A
 * key built from null equals nothing, itself included, and hashes to 0.
 */
package com.belnelio.observer;

/**
 * 缓存Key定义
 *
 */
public final class CacheKey {
	private String key;
	
	public CacheKey(String key) {
		this.key = key;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof CacheKey)) {
			return false;
		}
		
		String k1 = ((CacheKey) o).key;
		if (k1 == null) {
			return false;
		}
		
		return k1.equals(this.key);
	}

	@Override
	public final int hashCode() {
		return this.key != null ? this.key.hashCode() : 0;
	}
	
}
