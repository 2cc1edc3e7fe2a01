package com.melterex.uwitecyuncom;

import java.net.BindException;
import java.net.URI;

import server.BackendServer;

/** Starts the backend stand-in once per JVM on the port of the "uwitecyuncom.url" setting. */
public class BackendRule {
	public static void ensureStarted() {
		try {
			BackendServer.start(URI.create(System.getProperty("uwitecyuncom.url")).getPort());
		} catch (BindException e) {
			// already serving: started from another Robolectric sandbox of this JVM
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
