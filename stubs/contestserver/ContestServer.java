/*
 * Stand-in for the contest server, which is not part of this project: a small HTTP server on this
 * machine's loopback, on a free port, answering every endpoint the app calls from the data files
 * in data/ beside it (sections and their questions, main score boards, countries, games). What the
 * app posts (profiles, scores, push registrations, challenges) is kept in memory, so later reads
 * return it. Start it with ContestServer.start(dataDir) and point the app at baseUrl() through the
 * "contest.apiBaseUrl" system property.
 */
package contestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContestServer {

    private final HttpServer http;
    private final File dataDir;
    public final JSONArray sections;
    private final JSONArray countries;
    private final JSONObject boards;
    private final JSONArray games;

    /** Kept posts: profiles and scores by user id, push registrations, challenges by id. */
    public final Map<String, JSONObject> profiles = new LinkedHashMap<>();
    public final Map<String, JSONObject> scores = new LinkedHashMap<>();
    public final List<Map<String, String>> registrations = new ArrayList<>();
    public final Map<String, JSONObject> challenges = new LinkedHashMap<>();

    private ContestServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        sections = new JSONArray(read("sections.json"));
        countries = new JSONArray(read("countries.json"));
        boards = new JSONObject(read("boards.json"));
        games = new JSONArray(read("games.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    public static ContestServer start(File dataDir) throws IOException, JSONException {
        ContestServer server = new ContestServer(dataDir);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ContestServer server = start(new File(args.length > 0 ? args[0] : "stubs/contestserver/data"));
        System.out.println(server.baseUrl());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/", -1);
            Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.length > 2 && path[0].equals("data")) {
                body = Files.readAllBytes(new File(dataDir, "flag.png").toPath());
                type = "image/png";
            } else {
                body = answer(path[1], Arrays.copyOfRange(path, 2, path.length), p).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private String answer(String endpoint, String[] args, Map<String, String> p) throws JSONException {
        switch (endpoint) {
            case "getDataMore":
                return dataMore(p.get("table"), p.getOrDefault("sid", "0"), Integer.parseInt(p.getOrDefault("gid", "0"))).toString();
            case "getMainScore":
                return new JSONObject().put("Country", countries).put("Data", boards.getJSONArray(p.getOrDefault("more", "0"))).toString();
            case "saveScore":
            case "setProfile":
                JSONObject user = profiles.computeIfAbsent(p.get("userid"), id -> new JSONObject());
                user.put("Name", p.get("name")).put("cid", p.getOrDefault("cid", user.optString("cid", "0")));
                if (p.containsKey("sync")) {
                    scores.put(p.get("userid"), new JSONObject().put("sync", new JSONArray(p.get("sync"))).put("total", p.get("total")));
                }
                return ok();
            case "setGcmRegID":
                registrations.add(p);
                return ok();
            case "getStoryBoard":
                return board(args[2], args.length > 3 && !args[3].isEmpty() ? Arrays.asList(args[3].split(",")) : null).toString();
            case "getStoryBoardWithCountryList":
                return countryBoard(args[2]).toString();
            case "getStoryBoardSection":
            case "getSectionsList":
                return sectionList().toString();
            case "getOurGameList":
                return games.toString();
            case "getMainCountryUserList":
                return new JSONObject().put("Country", countries).put("Data", new JSONArray().put(stats(p.get("userid")))).toString();
            case "getMainChallengeList":
                return new JSONObject().put("Data", challengeList(p.get("userid"))).toString();
            case "setChallenge":
                return setChallenge(p).toString();
            case "saveChallenge":
                saveChallenge(p);
                return ok();
            case "getChallengeResult":
                return new JSONArray().put(result(challenges.get(p.get("ChallengeID")), p.get("userid"))).toString();
            default:
                throw new IllegalArgumentException("no endpoint " + endpoint);
        }
    }

    private static String ok() throws JSONException {
        return new JSONObject().put("state", "1").put("flash", "تم الحفظ").toString();
    }

    /** Sections (table 0), or the questions (1) and their places (2) of a group: the first of each section, or the one after gid in section sid. */
    private JSONArray dataMore(String table, String sid, int gid) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            JSONArray groups = s.getJSONArray("groups");
            if ("0".equals(table)) {
                int count = 0;
                for (int g = 0; g < groups.length(); g++) count += groups.getJSONArray(g).length();
                out.put(new JSONObject().put("SID", s.getString("SID")).put("SName", s.getString("SName"))
                        .put("NOQ", String.valueOf(count)).put("UpdateDate", s.getString("UpdateDate")));
                continue;
            }
            int group = "0".equals(sid) ? 0 : s.getString("SID").equals(sid) ? gid : -1;
            if (group < 0 || group >= groups.length()) continue;
            JSONArray questions = groups.getJSONArray(group);
            for (int q = 0; q < questions.length(); q++) {
                JSONObject question = questions.getJSONObject(q);
                if ("1".equals(table)) {
                    out.put(new JSONObject(question.toString()).put("UpdateDate", s.getString("UpdateDate")));
                } else {
                    out.put(new JSONObject().put("QID", question.getString("QID")).put("SID", s.getString("SID"))
                            .put("GroupID", String.valueOf(group + 1)).put("ExtraField1", group == 0 ? "1" : "0")
                            .put("UpdateDate", s.getString("UpdateDate")));
                }
            }
        }
        return out;
    }

    private JSONArray sectionList() throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            list.put(new JSONObject().put("SID", s.getString("SID")).put("SName", s.getString("SName"))
                    .put("ID", s.getString("SID")).put("Name", s.getString("SName")));
        }
        return list;
    }

    /** The sections (no id), or the players' points in section id, best first, among uids when given. */
    private JSONArray board(String id, List<String> uids) throws JSONException {
        if (id.isEmpty() || "null".equals(id)) return sectionList();
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, JSONObject> score : scores.entrySet()) {
            if (uids != null && !uids.contains(score.getKey()) && !uids.contains("null")) continue;
            JSONObject section = sectionScore(score.getValue(), id);
            if (section != null) {
                rows.add(new JSONObject().put("UserID", score.getKey()).put("Name", profiles.get(score.getKey()).optString("Name"))
                        .put("TotalPoints", section.optInt("TotalPoints")).put("UserRate", section.optString("UserRate")));
            }
        }
        rows.sort((a, b) -> b.optInt("TotalPoints") - a.optInt("TotalPoints"));
        return new JSONArray(rows);
    }

    /** Each country's points in section id. */
    private JSONArray countryBoard(String id) throws JSONException {
        JSONArray out = new JSONArray();
        for (int c = 0; c < countries.length(); c++) {
            JSONObject country = countries.getJSONObject(c);
            int points = 0;
            for (Map.Entry<String, JSONObject> score : scores.entrySet()) {
                JSONObject section = sectionScore(score.getValue(), id);
                if (section != null && country.getString("CountryID").equals(profiles.get(score.getKey()).optString("cid"))) {
                    points += section.optInt("TotalPoints");
                }
            }
            out.put(new JSONObject().put("Name", country.getString("CountryName")).put("TotalPoints", points));
        }
        return out;
    }

    private static JSONObject sectionScore(JSONObject score, String sid) throws JSONException {
        JSONArray sync = score.getJSONArray("sync");
        for (int i = 0; i < sync.length(); i++) {
            if (sync.getJSONObject(i).optString("SID").equals(sid)) return sync.getJSONObject(i);
        }
        return null;
    }

    private JSONObject stats(String userid) throws JSONException {
        int played = 0, won = 0;
        for (JSONObject challenge : challenges.values()) {
            if (!challenge.optString("A").equals(userid) && !challenge.optString("C").equals(userid)) continue;
            played++;
            if (userid.equals(winner(challenge))) won++;
        }
        JSONObject score = scores.get(userid);
        return new JSONObject().put("TotalWinChallenge", won).put("TotalChallenge", played)
                .put("TotalPoints", score == null ? "0" : score.optString("total"));
    }

    /** The challenges waiting for this player (Type 3), then the other players to challenge. */
    private JSONArray challengeList(String userid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject challenge : challenges.values()) {
            if (challenge.optString("C").equals(userid) && !challenge.has("CPoints")) {
                out.put(new JSONObject().put("Type", 3).put("UserID", challenge.getString("A")).put("Name", challenge.optString("AName"))
                        .put("ChallengeState", "1").put("UserType", "C").put("SID", challenge.getString("SID")));
            }
        }
        for (Map.Entry<String, JSONObject> profile : profiles.entrySet()) {
            if (profile.getKey().equals(userid)) continue;
            out.put(new JSONObject().put("Type", 1).put("UserID", profile.getKey()).put("Name", profile.getValue().optString("Name"))
                    .put("ChallengeState", "0").put("UserType", "A").put("SID", ""));
        }
        return out;
    }

    /** Starts a challenge on the first group of a section, or joins the waiting one against this player. */
    private JSONObject setChallenge(Map<String, String> p) throws JSONException {
        String userid = p.get("userid");
        JSONObject challenge = null;
        if ("1".equals(p.get("ChallengeState"))) {
            for (JSONObject waiting : challenges.values()) {
                if (waiting.optString("A").equals(p.get("CUserID")) && waiting.optString("C").equals(userid)) challenge = waiting;
            }
        }
        if (challenge == null) {
            String id = String.valueOf(challenges.size() + 1);
            challenge = new JSONObject().put("ChallengeID", id).put("A", userid).put("AName", p.get("name"))
                    .put("C", p.get("CUserID")).put("SID", p.get("SID"));
            challenges.put(id, challenge);
        }
        JSONObject section = sections.getJSONObject(0);
        for (int i = 0; i < sections.length(); i++) {
            if (sections.getJSONObject(i).getString("SID").equals(challenge.getString("SID"))) section = sections.getJSONObject(i);
        }
        JSONArray data = new JSONArray();
        JSONArray questions = section.getJSONArray("groups").getJSONArray(0);
        for (int q = 0; q < questions.length(); q++) {
            data.put(new JSONObject(questions.getJSONObject(q).toString()).put("ChallengeID", challenge.getString("ChallengeID")));
        }
        return new JSONObject().put("SectionName", section.getString("SName")).put("Data", data).put("Timer", "300000");
    }

    /** Keeps the points a side scored: the sum of the questions' "Score". */
    private void saveChallenge(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray(p.get("data"));
        if (data.length() == 0) return;
        JSONObject challenge = challenges.get(data.getJSONObject(0).optString("ChallengeID"));
        int points = 0;
        for (int i = 0; i < data.length(); i++) points += data.getJSONObject(i).optInt("Score");
        String side = "C".equals(p.get("UserType")) ? "C" : "A";
        challenge.put(side + "Points", points);
        if ("yes".equals(p.get("finish"))) challenge.put(side + "Done", true);
    }

    private static String winner(JSONObject challenge) {
        if (!challenge.optBoolean("ADone") || !challenge.optBoolean("CDone")) return null;
        int a = challenge.optInt("APoints"), c = challenge.optInt("CPoints");
        return a == c ? "" : a > c ? challenge.optString("A") : challenge.optString("C");
    }

    /** Both sides of a challenge, as the player who asks sees it (C: this player, A: the other). */
    private JSONObject result(JSONObject challenge, String userid) throws JSONException {
        boolean asked = challenge.optString("A").equals(userid);
        String me = asked ? "A" : "C", other = asked ? "C" : "A";
        String winner = winner(challenge);
        String state = winner == null ? "waiting" : winner.isEmpty() ? "draw" : winner.equals(userid) ? "winner" : "loser";
        JSONObject out = new JSONObject().put("CUserState", state)
                .put("ChallengerState", winner == null ? 1 : 2).put("AgainsterState", challenge.optBoolean(other + "Done") ? 2 : 1);
        side(out, "C", challenge, me);
        side(out, "A", challenge, other);
        return out;
    }

    private void side(JSONObject out, String prefix, JSONObject challenge, String side) throws JSONException {
        String id = challenge.optString(side);
        JSONObject profile = profiles.get(id);
        out.put(prefix + "UserID", id).put(prefix + "Name", profile == null ? challenge.optString(side + "Name") : profile.optString("Name"))
                .put(prefix + "TotalPoints", challenge.optInt(side + "Points")).put(prefix + "UserRate", challenge.optInt(side + "Points") + "%")
                .put(prefix + "UserLevel", "-").put(prefix + "Photo", "");
    }
}
