/*
 * Stand-in, written for this project, for the puzzle's rank server (rank-server.example), a game's
 * server. It keeps the users and records it is sent in memory, per app, and ranks them: the lowest
 * time first, equal times at the same rank. Requests are the forms and paths PuzzleActivity's
 * request listeners send; answers are {"result":"ok"} or {"result":"error","message":...}, and the
 * rankings lists of {"name","record"} (the user's own entry with its "rank").
 */
package stubserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankServer implements StandInServer.Handler {
	private static final String OK = "{\"result\":\"ok\"}";

	/** app → name → {password, best record or null}. */
	private final Map<String, Map<String, Object[]>> apps = new HashMap<String, Map<String, Object[]>>();

	@Override
	public synchronized StandInServer.Reply handle(String method, String path, String query, byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String[] parts = path.split("/");
		if (path.startsWith("/logopuzzle/rank/all/") && parts.length == 5) {
			return StandInServer.Reply.json(list(parts[4], null));
		}
		if (path.startsWith("/logopuzzle/rank/myrank/") && parts.length == 6) {
			return StandInServer.Reply.json(list(parts[4], parts[5]));
		}
		Map<String, Object[]> users = users(form.get("appname"));
		Object[] user = users.get(form.get("name"));
		boolean known = user != null && user[0].equals(form.get("pass"));
		switch (path) {
			case "/logopuzzle/new-user":
				if (user != null) {
					return error("この名前は使われています");
				}
				users.put(form.get("name"), new Object[]{form.get("pass"), null});
				return StandInServer.Reply.json(OK);
			case "/logopuzzle/up-user":
				if (!known || users.containsKey(form.get("newname"))) {
					return error(known ? "この名前は使われています" : "ユーザーが見つかりません");
				}
				users.put(form.get("newname"), users.remove(form.get("name")));
				return StandInServer.Reply.json(OK);
			case "/logopuzzle/up-record":
				if (!known) {
					return error("ユーザーが見つかりません");
				}
				long record = Long.parseLong(form.get("record"));
				if (user[1] == null || record < (Long) user[1]) {
					user[1] = record;
				}
				return StandInServer.Reply.json(OK);
			default:
				return null;
		}
	}

	private Map<String, Object[]> users(String app) {
		if (!apps.containsKey(app)) {
			apps.put(app, new HashMap<String, Object[]>());
		}
		return apps.get(app);
	}

	/** The ranking of an app's records (at most 200), or with only given, that user's entry and rank. */
	private String list(String app, String only) {
		List<Map.Entry<String, Object[]>> ranked = new ArrayList<Map.Entry<String, Object[]>>();
		for (Map.Entry<String, Object[]> entry : users(app).entrySet()) {
			if (entry.getValue()[1] != null) {
				ranked.add(entry);
			}
		}
		ranked.sort((a, b) -> Long.compare((Long) a.getValue()[1], (Long) b.getValue()[1]));
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < ranked.size() && (only != null || i < 200); i++) {
			String name = ranked.get(i).getKey();
			long record = (Long) ranked.get(i).getValue()[1];
			if (only != null && !only.equals(name)) {
				continue;
			}
			int rank = 1;
			while (rank <= i && (Long) ranked.get(rank - 1).getValue()[1] < record) {
				rank++;
			}
			json.append(json.length() > 1 ? "," : "").append("{\"name\":\"")
					.append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\",\"record\":").append(record)
					.append(only != null ? ",\"rank\":" + rank : "").append('}');
		}
		return json.append(']').toString();
	}

	private static StandInServer.Reply error(String message) {
		return StandInServer.Reply.json("{\"result\":\"error\",\"message\":\"" + message + "\"}");
	}
}
