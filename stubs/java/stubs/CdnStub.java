// Stands in for the CDN at https://cdn.example/vprp/ (RequestGenerator.createCDN): the roles file
// LoginActivity reads (master/vprp-application-roles.json), the generic master data files
// (v1/master_data.json, v1/activity_support.json, doc_lang.json, v1/language/<lang>_master_data_lang.json)
// and the state files DownloadStateDataServices fetches (v1/state/<stateId>/<stateId>_<name>.json).
// Every file is built from the seed data, the same data the backend stand-in serves.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handle checks the four fixed paths first, then the language pattern (masterDataLang entries
 * whose mstLangCode matches the file's code, ignoring case), then the state pattern, which needs
 * the folder, the file prefix and the seed stateId to agree and a suffix listed in STATE_FILES;
 * anything else gets a 404.
 */
public final class CdnStub {

    private static final Pattern LANG = Pattern.compile("/vprp/v1/language/([A-Za-z]+)_master_data_lang\\.json");
    private static final Pattern STATE = Pattern.compile("/vprp/v1/state/([^/]+)/\\1_([a-z_]+\\.json)");
    private static final Map<String, String> STATE_FILES = Map.of(
            "app_metadata_key.json", "applicationMetadataKey",
            "doc_lang.json", "docLang",
            "ent.json", "entitlement",
            "ent_doc_chklst.json", "entDocCheckList",
            "ent_lang.json", "entitlementLang");

    private final JsonObject seed;

    CdnStub(JsonObject seed) {
        this.seed = seed;
    }

    StubServers.Res handle(StubServers.Req r) {
        JsonObject master = seed.getAsJsonObject("masterData");
        JsonObject state = seed.getAsJsonObject("stateMasterData");
        switch (r.path) {
            case "/vprp/master/vprp-application-roles.json":
                return file(seed.get("roles"));
            case "/vprp/v1/master_data.json":
                return file(master.get("masterData"));
            case "/vprp/v1/activity_support.json":
                return file(master.get("activityTypeSupportMapping"));
            case "/vprp/doc_lang.json":
                return file(state.get("docLang"));
            default:
                break;
        }
        Matcher m = LANG.matcher(r.path);
        if (m.matches()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : master.getAsJsonArray("masterDataLang")) {
                if (e.getAsJsonObject().get("mstLangCode").getAsString().equalsIgnoreCase(m.group(1))) out.add(e);
            }
            return file(out);
        }
        m = STATE.matcher(r.path);
        String stateId = seed.getAsJsonObject("state").get("stateId").getAsString();
        if (m.matches() && m.group(1).equals(stateId) && STATE_FILES.containsKey(m.group(2))) {
            return file(state.get(STATE_FILES.get(m.group(2))));
        }
        return StubServers.Res.error(404, 404, "no such file: " + r.path);
    }

    private static StubServers.Res file(JsonElement content) {
        return StubServers.Res.json(content);
    }
}
