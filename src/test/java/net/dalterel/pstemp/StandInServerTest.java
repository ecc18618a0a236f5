package net.dalterel.pstemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StandInServer;

/** The stand-in server, reached the way the screens reach their servers: by URL, through the proxy settings. */
public class StandInServerTest {
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	@Test
	public void servesFilesOverHttpAndSpeaksTlsForTheRankServer() throws Exception {
		HttpURLConnection ids = (HttpURLConnection) new URL("http://quizapp.example/external/ads/forapp/ids").openConnection();
		assertEquals(200, ids.getResponseCode());
		try (InputStream in = ids.getInputStream()) {
			// Only the presence of the key is checked, not the whole JSON.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"packageNames\""));
		}
		HttpURLConnection image = (HttpURLConnection) new URL("http://mini-test.example/img/mt01_a_bg").openConnection();
		// The path has no file extension, so the PNG type has to come from the server, not from
		// the name.
		assertEquals("image/png", image.getContentType());
		HttpURLConnection missing = (HttpURLConnection) new URL("http://quizapp.example/no/such/path").openConnection();
		assertEquals(404, missing.getResponseCode());
		HttpURLConnection unknownHost = (HttpURLConnection) new URL("http://unknown.example/external/ads/forapp/ids").openConnection();
		// An unknown host gets a 404 rather than a connection failure, the same answer as a
		// missing path.
		assertEquals(404, unknownHost.getResponseCode());
		// The handshake checks the generated certificate and its host name before any status is read.
		HttpsURLConnection rank = (HttpsURLConnection) new URL("https://rank-server.example/logopuzzle/rank/all/app").openConnection();
		// A 200 here means the TLS handshake already succeeded.
		assertEquals(200, rank.getResponseCode());
		HttpsURLConnection noRoute = (HttpsURLConnection) new URL("https://rank-server.example/logopuzzle/no-such-route").openConnection();
		assertEquals(404, noRoute.getResponseCode());
	}
}
