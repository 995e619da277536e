/*
 * Replacement for the card service's mission endpoint, a server that can't be had here.
 * HTTPS on 127.0.0.1:443 with the key given as javax.net.ssl.trustStore; the build's hosts
 * file (jdk.net.hosts.file) points api.cardservice.example and devapi.cardservice.example at it.
 * POST /CardSense/sdksense/<missionKey>, form field "text" holding the JSON, answers
 * {"result":"1"} for a known mission with a valid signature, else {"result":"0","errormsg":...}.
 */
package cardservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CardService {

	private static final String PATH = "/CardSense/sdksense/";

	/** Known missions: mission key to security key. */
	private final Map<String, String> missions;
	private final HttpsServer server;

	private CardService(Map<String, String> missions) throws IOException, GeneralSecurityException {
		this.missions = missions;
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext(PATH, this::answer);
		server.start();
	}

	public static CardService start(Map<String, String> missions) throws IOException, GeneralSecurityException {
		return new CardService(missions);
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		JSONObject reply = new JSONObject();
		try {
			String why = refusal(exchange.getRequestURI().getPath().substring(PATH.length()),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			reply.put("result", why == null ? "1" : "0");
			if (why != null) {
				reply.put("errormsg", why);
			}
		} catch (JSONException | GeneralSecurityException e) {
			throw new IOException(e);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Why the submit is refused, or null when it is accepted. */
	private String refusal(String missionKey, String form) throws GeneralSecurityException {
		String securityKey = missions.get(missionKey);
		if (securityKey == null) {
			return "unknown mission";
		}
		JSONObject submit = null;
		for (String field : form.split("&")) {
			if (field.startsWith("text=")) {
				try {
					submit = new JSONObject(URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8));
				} catch (JSONException e) {
					return "bad JSON";
				}
			}
		}
		if (submit == null) {
			return "no text";
		}
		if (!missionKey.equals(submit.optString("missionkey"))) {
			return "mission key mismatch";
		}
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(
				("security" + missionKey + securityKey + "valid").getBytes(StandardCharsets.UTF_8));
		if (!String.format("%040x", new BigInteger(1, digest)).equals(submit.optString("encryption"))) {
			return "bad signature";
		}
		return null;
	}
}
