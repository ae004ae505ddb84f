package com.torvonix.mtascriptingreference;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
