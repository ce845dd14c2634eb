// Stands in for the app's backend: the Retrofit services (RequestGenerator.create/createNewApi at
// https://backend.example/main/api/, createUmService at https://backend.example/usermgmt/api/,
// ApiRequestGenerator at https://backend.example/app/api/) and the Volley survey-status and upload
// URLs on api.example, survey-api.example, app-server.example, vprp.example and backend.example
// (/api/ and /vprp/api/ prefixes). It holds the state, GPs, VOs, SHGs, members, users, master
// data and plans of stubs/data/seed.json, answers downloads from what it holds, and keeps what
// the app uploads (as plans of that SHG, VO, GP or village, and as raw bodies per path).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.StubServers.Req;
import stubs.StubServers.Res;

public final class BackendStub {

    AuthStub auth;
    private final JsonObject seed;
    private final JsonObject state;
    private final List<JsonObject> gps;
    private final List<JsonObject> vos;
    private final List<JsonObject> shgs;
    private final List<JsonObject> members;
    private final List<JsonObject> roles;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> plans = new HashMap<>();
    /** cbo id -> {entitlement survey status, livelihood survey status}: 0 open, 1 submitted, 2 reopened */
    private final Map<Integer, int[]> status = new HashMap<>();
    private final Map<String, List<JsonElement>> uploads = new LinkedHashMap<>();
    private final List<JsonObject> resubmits = new ArrayList<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();

    BackendStub(JsonObject seed) {
        this.seed = seed;
        state = seed.getAsJsonObject("state");
        gps = objects(seed.get("gps"));
        vos = objects(seed.get("vos"));
        shgs = objects(seed.get("shgs"));
        members = objects(seed.get("members"));
        roles = objects(seed.get("roles"));
        for (JsonObject u : objects(seed.get("users"))) users.put(u.get("userName").getAsString().toLowerCase(), u);
        for (JsonObject s : objects(seed.get("surveyStatus"))) {
            status.put(s.get("cboId").getAsInt(), new int[] {s.get("ent").getAsInt(), s.get("lh").getAsInt()});
        }
        for (JsonObject p : objects(seed.get("plans"))) {
            if (!p.has("surveyYear")) p.addProperty("surveyYear", StubServers.fyYear());
            for (JsonObject e : objects(p.get("entitlementPlans"))) {
                if (!e.has("entApplyFy")) e.addProperty("entApplyFy", String.valueOf(StubServers.fyYear()));
            }
            plans.put(p.get("cboId").getAsInt(), p);
        }
    }

    // ---- what the tests read and set

    /** The bodies the app posted to paths containing this part (e.g. "shg_vprp_crp/uploads"). */
    public synchronized List<JsonElement> uploads(String pathPart) {
        List<JsonElement> out = new ArrayList<>();
        uploads.forEach((path, bodies) -> {
            if (path.contains(pathPart)) bodies.forEach(b -> out.add(b.deepCopy()));
        });
        return out;
    }

    /** What the backend holds for an SHG, VO, GP or village: entitlementPlans, lhPlans, profiles. */
    public synchronized JsonObject plans(int cboId) {
        JsonObject p = plans.get(cboId);
        return p == null ? null : p.deepCopy();
    }

    /** {entitlement, livelihood} survey status of an SHG, VO, GP or village. */
    public synchronized int[] surveyStatus(int cboId) {
        return status(cboId).clone();
    }

    public synchronized void setSurveyStatus(int cboId, int ent, int lh) {
        status.put(cboId, new int[] {ent, lh});
    }

    /** The resubmission requests received, each with its "status" (1 pending, 2 approved, 3 rejected). */
    public synchronized List<JsonObject> resubmitRequests() {
        List<JsonObject> out = new ArrayList<>();
        resubmits.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** Answers the latest request of this SHG; approving (2) reopens its submitted data. */
    public synchronized void answerResubmit(int shgId, int answer) {
        JsonObject r = latestResubmit(shgId);
        if (r == null) throw new IllegalStateException("no resubmission request for SHG " + shgId);
        r.addProperty("status", answer);
        if (answer == 2) {
            int[] s = status(shgId);
            for (int i = 0; i < 2; i++) if (s[i] == 1) s[i] = 2;
        }
    }

    public synchronized List<JsonObject> errorLogs() {
        List<JsonObject> out = new ArrayList<>();
        errorLogs.forEach(e -> out.add(e.deepCopy()));
        return out;
    }

    /** Sets the SHGs, VOs or GPs a user holds under a role (what basic-details then reports). */
    public synchronized void assign(String userName, String roleName, int... cboIds) {
        JsonObject role = roles.stream().filter(r -> r.get("roleName").getAsString().equals(roleName)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no role " + roleName));
        JsonArray ids = new JsonArray();
        for (int id : cboIds) ids.add(id);
        JsonArray userRoles = user(userName).getAsJsonArray("roles");
        for (JsonElement e : userRoles) {
            if (e.getAsJsonObject().get("roleId").getAsInt() == role.get("id").getAsInt()) {
                e.getAsJsonObject().add("cboIds", ids);
                return;
            }
        }
        userRoles.add(obj("roleId", role.get("id"), "cboIds", ids));
    }

    // ---- for the sign-in stand-in

    synchronized JsonObject user(String name) {
        return name == null ? null : users.get(name.toLowerCase());
    }

    int stateId() {
        return state.get("stateId").getAsInt();
    }

    synchronized JsonArray roleNames(JsonObject u) {
        JsonArray names = new JsonArray();
        for (JsonObject ra : objects(u.get("roles"))) names.add(roleFile(ra.get("roleId").getAsInt()).get("roleName"));
        return names;
    }

    // ---- requests

    synchronized Res handle(Req r) {
        if (auth.isRevoked(r.authorization)) return Res.error(401, 401, "Session expired");
        String p = r.path.replaceFirst("^/(?:(?:main|usermgmt|app|vprp)/)?api/", "");
        String[] s = p.split("/");
        JsonElement body = r.method.equals("GET") ? JsonNull.INSTANCE : r.json();
        JsonObject u = user(auth.userOf(r.authorization));
        if (p.equals("security/user/basic-details")) return basicDetails(u, body.getAsJsonObject());
        if (p.equals("security/user/logout")) return Res.json(envelope(200, "Logged out"));
        if (p.equals("security/SubmissionCount")) return submissionCount(r.params(false).getOrDefault("gpIds", ""));
        if (p.endsWith("federation-profiles/insert")) return Res.json(idList(selectShgs(body.getAsJsonObject(), u, "")));
        if (p.equals("offline/vprp/genericMasterData")) return genericMasterData(body.getAsJsonObject());
        if (p.equals("offline/vprp/stateSpecificMasterData")) {
            JsonObject o = envelope(200, "Success");
            seed.getAsJsonObject("stateMasterData").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return Res.json(o);
        }
        if (s.length == 4 && p.startsWith("offline/vprp/")) return download(s[2], s[3], body, u);
        if (s.length == 4 && p.startsWith("offline/download/")) return details(s[2], Integer.parseInt(s[3]));
        if (p.equals("resubmit/shg/request-resubmit")) return requestResubmit(body.getAsJsonObject());
        if (p.startsWith("resubmit/shg/resubmit-status/")) {
            JsonObject o = envelope(200, "Success");
            JsonObject latest = latestResubmit(Integer.parseInt(s[3]));
            o.add("data", latest == null ? JsonNull.INSTANCE : latest);
            return Res.json(o);
        }
        if (p.equals("error/save-error-logs")) {
            errorLogs.add(body.getAsJsonObject());
            return Res.json(envelope(200, "Error log saved"));
        }
        if (p.endsWith("/all/true") || p.equals("offline/villageProfile")) return upload(p, body);
        if (s.length == 5 && s[4].equals("surveystatus")) return surveyStatusOf(s[3], Integer.parseInt(s[2]));
        if (s.length == 3 && s[2].endsWith("surveystatus")) return surveyStatusAll(s[2], body);
        return Res.error(404, 404, "No handler for " + r.method + " " + r.path);
    }

    private Res basicDetails(JsonObject u, JsonObject body) {
        if (u == null) u = user(str(body, "loginId"));
        if (u == null) {
            for (JsonObject x : users.values()) if (x.get("userId").getAsString().equals(str(body, "userId"))) u = x;
        }
        if (u == null) return Res.json(envelope(400, "User not found"));
        String userId = u.get("userId").getAsString();
        JsonArray appRoles = new JsonArray();
        JsonArray userCbos = new JsonArray();
        JsonArray geos = new JsonArray();
        for (JsonObject ra : objects(u.get("roles"))) {
            JsonObject rf = roleFile(ra.get("roleId").getAsInt());
            boolean geo = rf.get("mapToGeographics").getAsBoolean();
            String level = rf.get("cbosLevelsPermitted").getAsString();
            List<Integer> ids = ints(ra.get("cboIds"));
            Set<Integer> gpIds = new LinkedHashSet<>(geo ? ids : List.of());
            if (!geo) {
                where(level.equals("0") ? shgs : vos, level.equals("0") ? "shgId" : "federationId", ids)
                        .forEach(c -> gpIds.add(c.get("panchayatId").getAsInt()));
            }
            JsonObject g = roleGeos(rf.get("id"), userId, gpIds);
            geos.add(g);
            JsonArray rolesCbo = new JsonArray();
            if (!geo) {
                JsonObject c = obj("applicationRoleId", rf.get("id"), "id", rf.get("id"), "cboId", ra.get("cboIds"), "cboLevel", level,
                        "cboDetails", new JsonArray(), "fromDate", "2023-04-01", "toDate", null, "status", "ACTIVE", "userId", userId);
                rolesCbo.add(c);
                userCbos.add(c);
            }
            appRoles.add(obj("applicationCode", "vprp", "applicationId", rf.get("applicationId"), "applicationName", "VPRP",
                    "roleId", rf.get("id"), "roleName", rf.get("roleName"), "roleGeos", g, "rolesCBO", rolesCbo,
                    "mapToCbos", rf.get("mapToCbos"), "mapToGeographics", rf.get("mapToGeographics"), "status", "ACTIVE"));
        }
        JsonArray apps = new JsonArray();
        apps.add(obj("applicationCode", "vprp", "applicationDescription", "Village poverty reduction plan",
                "applicationName", "VPRP", "id", 10, "roles", appRoles, "status", "ACTIVE"));
        JsonObject o = envelope(200, "Success");
        o.add("data", obj("applicationName", "VPRP", "applications", apps, "userAppRoles", null, "userCBOs", userCbos,
                "userRoleGeographies", geos, "roleName", appRoles.size() > 0 ? appRoles.get(0).getAsJsonObject().get("roleName") : null));
        return Res.json(o);
    }

    private JsonObject roleGeos(JsonElement roleId, String userId, Collection<Integer> gpIds) {
        JsonArray gp = new JsonArray();
        gpIds.forEach(gp::add);
        JsonObject block = pick(state, "blockCode", "blockId", "blockNameEn", "stateId");
        block.add("district_id", state.get("districtId"));
        return obj("applicationRoleId", roleId, "id", roleId, "userId", userId,
                "state", state.get("stateId"), "stateCode", state.get("stateCode"), "district", state.get("districtId"),
                "districtCode", state.get("districtCode"), "block", state.get("blockId"), "blockCode", state.get("blockCode"),
                "stateData", pick(state, "stateCode", "stateId", "stateNameEn"),
                "districtData", pick(state, "districtCode", "districtId", "districtNameEn"), "blockData", block,
                "grampPanchayat", gp, "village", new JsonArray(), "nationalLevel", false, "status", "ACTIVE");
    }

    private Res genericMasterData(JsonObject body) {
        JsonObject master = seed.getAsJsonObject("masterData");
        JsonArray langs = body.has("langCodes") && body.get("langCodes").isJsonArray() ? body.getAsJsonArray("langCodes") : null;
        JsonArray lang = new JsonArray();
        for (JsonObject l : objects(master.get("masterDataLang"))) {
            for (int i = 0; langs != null && i < langs.size(); i++) {
                if (langs.get(i).getAsString().equalsIgnoreCase(l.get("mstLangCode").getAsString())) lang.add(l);
            }
            if (langs == null) lang.add(l);
        }
        JsonObject o = envelope(200, "Success");
        o.add("masterData", master.get("masterData"));
        o.add("masterDataLang", lang);
        o.add("activityTypeSupportMapping", master.get("activityTypeSupportMapping"));
        o.addProperty("count", master.getAsJsonArray("masterData").size());
        return Res.json(o);
    }

    /** The role-named download calls of NewNetworkService (offline/vprp/{role}/...). */
    private Res download(String role, String call, JsonElement body, JsonObject u) {
        JsonObject o = envelope(200, "Success");
        switch (call) {
            case "listShgIds":
                return Res.json(idList(selectShgs(body.getAsJsonObject(), u, role)));
            case "downloadShgDetails": {
                List<JsonObject> list = selectShgs(body.getAsJsonObject(), u, role);
                List<Integer> ids = new ArrayList<>();
                list.forEach(x -> ids.add(x.get("shgId").getAsInt()));
                o.add("assignedSHGs", array(list));
                o.add("assignedMembers", array(where(members, "cboId", ids)));
                o.addProperty("count", list.size());
                return Res.json(o);
            }
            case "assignedGps": {
                String kind = kind(role);
                Set<Integer> ids = new LinkedHashSet<>(kind.equals("gp") && u != null ? userCbos(u, role) : List.of());
                if (!kind.equals("gp")) selectShgs(new JsonObject(), u, role).forEach(x -> ids.add(x.get("panchayatId").getAsInt()));
                List<JsonObject> list = where(gps, "panchayatId", ids);
                o.add("gps", array(list));
                o.addProperty("count", list.size());
                return Res.json(o);
            }
            case "downloadVoDetails": {
                List<Integer> gpIds = ints(body.getAsJsonObject().get("gpIdsToDownload"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject vo : selectVos(gpIds, u, role)) {
                    JsonObject v = vo.deepCopy();
                    v.add("shgProfilesList", array(where(shgs, "parentCBOId", List.of(vo.get("federationId").getAsInt()))));
                    list.add(v);
                }
                o.add("assignedVOs", array(list));
                o.addProperty("count", list.size());
                return Res.json(o);
            }
            case "downloadShgAndMemberPlans":
            case "downloadVoPlans": {
                JsonArray out = new JsonArray();
                for (int id : ints(body)) {
                    JsonObject p = plans.get(id);
                    if (p == null) continue;
                    p = p.deepCopy();
                    if (call.equals("downloadVoPlans")) {
                        p.remove("shgMemberProfile");
                        p.remove("shgMemberLhProfile");
                    }
                    out.add(p);
                }
                o.add("cboPlans", out);
                o.addProperty("count", String.valueOf(out.size()));
                return Res.json(o);
            }
            default:
                return Res.error(404, 404, "No download " + call);
        }
    }

    /** offline/download/{role}/{id}: one SHG, VO (with its SHGs) or GP, as the polling reads it. */
    private Res details(String role, int id) {
        JsonObject x = role.equals("gp") ? find(gps, "panchayatId", id) : find(shgs, "shgId", id);
        if (x == null && !role.equals("gp")) {
            x = find(vos, "federationId", id);
            if (x != null) {
                x = x.deepCopy();
                x.add("shgProfilesList", array(where(shgs, "parentCBOId", List.of(id))));
                x.addProperty("surveyStatus", status(id)[0]);
            }
        }
        if (x == null) return Res.error(404, 404, "No CBO " + id);
        x = x.deepCopy();
        x.addProperty("assigned", "assigned");
        return Res.json(x);
    }

    private Res submissionCount(String gpIds) {
        JsonArray data = new JsonArray();
        for (String g : gpIds.split(",")) {
            if (g.isBlank()) continue;
            int gp = Integer.parseInt(g.trim());
            List<JsonObject> inGp = where(shgs, "panchayatId", List.of(gp));
            data.add(obj("gpId", gp, "totalShg", inGp.size(),
                    "shgApplicationCount", inGp.stream().filter(x -> status(x.get("shgId").getAsInt())[0] == 1).count(),
                    "shgLhApplicationCount", inGp.stream().filter(x -> status(x.get("shgId").getAsInt())[1] == 1).count()));
        }
        JsonObject o = envelope(200, "Success");
        o.add("data", data);
        o.addProperty("count", String.valueOf(data.size()));
        return Res.json(o);
    }

    /** The uploads: each is kept as the plans of its SHG, VO, GP or village, and its status set. */
    private Res upload(String p, JsonElement body) {
        uploads.computeIfAbsent(p, k -> new ArrayList<>()).add(body.deepCopy());
        JsonArray out = new JsonArray();
        if (body.isJsonArray()) {
            // A list of ShgDataUpload: a VO's or GP's applications as the JSON text jsonString.
            for (JsonObject item : objects(body)) {
                JsonElement list = item.has("jsonString") && !item.get("jsonString").isJsonNull()
                        ? JsonParser.parseString(item.get("jsonString").getAsString()) : JsonNull.INSTANCE;
                String idKey = item.has("gpId") && !item.get("gpId").isJsonNull() ? "gpId" : "voId";
                out.add(keep(item, idKey, 0, "entitlementPlans", list, null, null));
            }
            return Res.json(out);
        }
        JsonObject b = body.getAsJsonObject();
        switch (p) {
            case "offline/shg_vprp_crp/uploads/all/true":
                out.add(keep(b, "shgId", 0, "entitlementPlans", b.get("shgEntitlementPlan"), "shgMemberProfile", b.get("shgMemberBasicProfile")));
                break;
            case "offline/shg_lh_vprp_crp/lhuploads/all/true":
                out.add(keep(b, "shgId", 1, "lhPlans", b.get("shgLhPlanning"), "shgMemberLhProfile", b.get("shgMemberLhProfile")));
                break;
            case "offline/VO CRP Livelihood/voupload/all/true":
                out.add(keep(b, "voId", 1, "lhPlans", b.get("voLhPlanning"), null, null));
                break;
            case "offline/GP CRP Livelihood/gpupload/all/true":
                out.add(keep(b, "gpId", 1, "lhPlans", b.get("gpPlanning"), null, null));
                break;
            case "offline/villageProfile":
                out.add(keep(b, "villageId", 1, "villageProfile", b.get("voLhVillageProfile"), null, null));
                break;
            default:
                return Res.error(404, 404, "No upload " + p);
        }
        return Res.json(out);
    }

    private JsonObject keep(JsonObject in, String idKey, int kind, String planKey, JsonElement planned, String profileKey, JsonElement profiles) {
        JsonObject item = envelope(200, "Data uploaded successfully");
        for (String k : new String[] {"shgId", "voId", "gpId"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) item.add(k, in.get(k));
        }
        if (!in.has(idKey) || in.get(idKey).isJsonNull()) {
            item.addProperty("status", "FAILED");
            item.addProperty("error", idKey + " is missing");
            return item;
        }
        int id = in.get(idKey).getAsInt();
        int[] s = status(id);
        if (s[kind] == 1) {
            item.addProperty("status", "FAILED");
            item.addProperty("error", "Data Already Present");
            return item;
        }
        JsonObject plan = plans.computeIfAbsent(id, k -> obj("cboId", k));
        plan.add("surveyYear", in.has("surveyYear") ? in.get("surveyYear") : new JsonPrimitive(StubServers.fyYear()));
        plan.add(planKey, planned == null || planned.isJsonNull() ? new JsonArray() : planned);
        if (profileKey != null) plan.add(profileKey, profiles == null || profiles.isJsonNull() ? new JsonArray() : profiles);
        s[kind] = 1;
        item.addProperty("status", "SUCCESS");
        return item;
    }

    private Res requestResubmit(JsonObject body) {
        JsonObject r = body.deepCopy();
        r.addProperty("status", 1);
        r.addProperty("surveyYear", StubServers.fyYear());
        resubmits.add(r);
        JsonObject o = envelope(200, "Request for resubmission sent");
        o.add("data", r);
        return Res.json(o);
    }

    private JsonObject latestResubmit(int shgId) {
        for (int i = resubmits.size() - 1; i >= 0; i--) {
            JsonElement id = resubmits.get(i).get("shgId");
            if (id != null && id.getAsInt() == shgId) return resubmits.get(i);
        }
        return null;
    }

    /** GET .../offline/{role}/{id}/shg/surveystatus (a VO's SHGs) or .../{id}/vo/surveystatus (a GP's VOs). */
    private Res surveyStatusOf(String of, int id) {
        JsonArray list = new JsonArray();
        boolean shg = of.equals("shg");
        for (JsonObject x : where(shg ? shgs : vos, shg ? "parentCBOId" : "panchayatId", List.of(id))) {
            int cbo = x.get(shg ? "shgId" : "federationId").getAsInt();
            list.add(shg ? obj("shgId", cbo, "shgName", x.get("shgName"), "shgSurveyStatus", status(cbo)[0], "shgLhsurveyStatus", status(cbo)[1])
                    : obj("voId", cbo, "voName", x.get("federationName"), "voSurveyStatus", status(cbo)[0], "voLhSurveyStatus", status(cbo)[1]));
        }
        JsonObject o = new JsonObject();
        o.add(String.valueOf(id), list);
        return Res.json(o);
    }

    /** POST .../offline/{role}/surveystatus, vosurveystatus, gpsurveystatus, villagesurveystatus. */
    private Res surveyStatusAll(String call, JsonElement body) {
        JsonObject o = new JsonObject();
        if (call.equals("villagesurveystatus")) {
            List<Integer> villageIds = ints(body.getAsJsonObject().get("villageId"));
            for (int voId : ints(body.getAsJsonObject().get("voId"))) {
                JsonArray list = new JsonArray();
                Set<Integer> seen = new LinkedHashSet<>();
                for (JsonObject x : where(shgs, "parentCBOId", List.of(voId))) {
                    int v = x.get("villageId").getAsInt();
                    if ((!villageIds.isEmpty() && !villageIds.contains(v)) || !seen.add(v)) continue;
                    list.add(obj("voId", voId, "villageId", v, "villageName", x.get("villageName"), "villageLhSurveyStatus", status(v)[1]));
                }
                o.add(String.valueOf(voId), list);
            }
            return Res.json(o);
        }
        String prefix = call.equals("surveystatus") ? "shg" : call.equals("vosurveystatus") ? "vo" : "gp";
        List<JsonObject> list = prefix.equals("shg") ? shgs : prefix.equals("vo") ? vos : gps;
        String idKey = prefix.equals("shg") ? "shgId" : prefix.equals("vo") ? "federationId" : "panchayatId";
        for (JsonObject x : list) {
            int id = x.get(idKey).getAsInt();
            o.add(String.valueOf(id), obj(prefix + "Id", id, prefix + "SurveyStatus", status(id)[0],
                    prefix.equals("shg") ? "shgLhsurveyStatus" : prefix + "LhSurveyStatus", status(id)[1]));
        }
        return Res.json(o);
    }

    // ---- selection helpers

    /** SHGs named by shgIds, else by voIds, else by gpIds, else those of the user under the role kind. */
    private List<JsonObject> selectShgs(JsonObject body, JsonObject u, String role) {
        if (!ints(body.get("shgIds")).isEmpty()) return where(shgs, "shgId", ints(body.get("shgIds")));
        if (!ints(body.get("voIds")).isEmpty()) return where(shgs, "parentCBOId", ints(body.get("voIds")));
        if (!ints(body.get("gpIds")).isEmpty()) return where(shgs, "panchayatId", ints(body.get("gpIds")));
        if (u == null) return List.of();
        String kind = kind(role);
        return where(shgs, kind.equals("0") ? "shgId" : kind.equals("1") ? "parentCBOId" : "panchayatId", userCbos(u, role));
    }

    private List<JsonObject> selectVos(List<Integer> gpIds, JsonObject u, String role) {
        if (!gpIds.isEmpty()) return where(vos, "panchayatId", gpIds);
        if (u == null) return List.of();
        String kind = kind(role);
        if (kind.equals("1")) return where(vos, "federationId", userCbos(u, role));
        if (kind.equals("gp")) return where(vos, "panchayatId", userCbos(u, role));
        List<Integer> parents = new ArrayList<>();
        where(shgs, "shgId", userCbos(u, role)).forEach(x -> parents.add(x.get("parentCBOId").getAsInt()));
        return where(vos, "federationId", parents);
    }

    /** "0" for SHG roles, "1" for VO roles, "gp" for GP roles (role names or codes like vo_vprp_crp). */
    private static String kind(String role) {
        String l = role.toLowerCase();
        return l.startsWith("shg") ? "0" : l.startsWith("vo") ? "1" : "gp";
    }

    /** The cbo ids a user holds under the named role, else under all roles of its kind. */
    private List<Integer> userCbos(JsonObject u, String role) {
        String kind = kind(role);
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject ra : objects(u.get("roles"))) {
            JsonObject rf = roleFile(ra.get("roleId").getAsInt());
            if (rf.get("roleName").getAsString().equalsIgnoreCase(role)) return ints(ra.get("cboIds"));
            boolean geo = rf.get("mapToGeographics").getAsBoolean();
            if (kind.equals("gp") ? geo : !geo && rf.get("cbosLevelsPermitted").getAsString().equals(kind)) ids.addAll(ints(ra.get("cboIds")));
        }
        return new ArrayList<>(ids);
    }

    private JsonObject roleFile(int roleId) {
        return roles.stream().filter(r -> r.get("id").getAsInt() == roleId).findFirst()
                .orElseThrow(() -> new IllegalStateException("role " + roleId + " is not in the roles file"));
    }

    private int[] status(int cboId) {
        return status.computeIfAbsent(cboId, k -> new int[2]);
    }

    private static JsonObject envelope(int statusCode, String message) {
        return obj("timeStamp", System.currentTimeMillis(), "statusCode", statusCode, "statusMessage", message, "count", null);
    }

    /** A JSON object from key, value pairs (values: JsonElement, Number, String, Boolean or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject idList(List<JsonObject> shgList) {
        JsonObject o = envelope(200, "Success");
        JsonArray ids = new JsonArray();
        shgList.forEach(x -> ids.add(x.get("shgId")));
        o.add("data", ids);
        o.addProperty("count", ids.size());
        return o;
    }

    private static List<JsonObject> where(List<JsonObject> list, String key, Collection<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) if (x.has(key) && ids.contains(x.get(key).getAsInt())) out.add(x);
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        List<JsonObject> found = where(list, key, List.of(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    private static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsInt()));
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
