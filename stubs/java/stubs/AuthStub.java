// Stands in for the sign-in server, a Keycloak-style realm with issuer
// https://auth.portal.example/realms/main, which the app reaches through AppAuth
// (LoginActivity.doLogin: discovery, then the browser step, then the token exchange; later
// AppAuthTokenRefreshInterceptor refreshes the token). Access tokens are HS256 JWTs whose claims
// are those utils/Utils.kt reads: preferred_username, sub, state_id and groups (role names).
// The browser step is the host's part: a test either opens the authorization URL AppAuth builds,
// adding login_hint=<user name> (the answer is a redirect carrying the code), or hands AppAuth a
// redirect with a code from issueCode(user) (or simply code=<user name>).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthStub {

    public static final String ISSUER = "https://auth.portal.example/realms/main";
    static final int LIFETIME_SECONDS = 300;
    private static final String OIDC = "/realms/main/protocol/openid-connect/";
    private static final byte[] SECRET = "stand-in-realm-secret".getBytes(StandardCharsets.UTF_8);

    /** The one lock of the stand-ins' state: the backend, whose users this realm signs in. */
    private final BackendStub backend;
    /** code -> {user name, nonce or null, client id or null} */
    private final Map<String, String[]> codes = new HashMap<>();
    /** refresh token -> {user name, client id} */
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Set<String> issued = new HashSet<>();
    private final Set<String> revoked = new HashSet<>();

    AuthStub(BackendStub backend) {
        this.backend = backend;
    }

    /** A one-time authorization code for this seed user (the id token then carries no nonce). */
    public String issueCode(String userName) {
        return issueCode(userName, null);
    }

    /** A one-time code whose id token carries this nonce (that of AppAuth's AuthorizationRequest). */
    public String issueCode(String userName, String nonce) {
        synchronized (backend) {
            if (backend.user(userName) == null) throw new IllegalArgumentException("no seed user " + userName);
            String code = UUID.randomUUID().toString();
            codes.put(code, new String[] {userName, nonce, null});
            return code;
        }
    }

    /** An access token for this seed user, as the token endpoint would issue it. */
    public String accessToken(String userName) {
        synchronized (backend) {
            return token(userName, "YOUR_CLIENT_ID", null, true);
        }
    }

    /** Ends every session: tokens issued so far are refused (backend 401, refresh invalid_grant). */
    public void expireSessions() {
        synchronized (backend) {
            revoked.addAll(issued);
        }
    }

    /** The seed user a valid "Bearer <jwt>" header names, or null. */
    String userOf(String authorization) {
        String jwt = bearer(authorization);
        synchronized (backend) {
            // Expiry ("exp") is not checked, so a token stays valid past its lifetime until
            // expireSessions(). A real OpenID Connect server refuses expired tokens.
            if (jwt == null || revoked.contains(jwt) || !issued.contains(jwt)) return null;
        }
        JsonObject claims = claims(jwt);
        return claims == null ? null : claims.get("preferred_username").getAsString();
    }

    /** True when the header carries a token this realm ended by expireSessions(). */
    boolean isRevoked(String authorization) {
        String jwt = bearer(authorization);
        synchronized (backend) {
            return jwt != null && revoked.contains(jwt);
        }
    }

    StubServers.Res handle(StubServers.Req r) {
        synchronized (backend) {
            return answer(r);
        }
    }

    private StubServers.Res answer(StubServers.Req r) {
        String p = r.path;
        if (p.equals("/realms/main/.well-known/openid-configuration")) return StubServers.Res.json(discovery());
        // The key set is empty here, unlike a real OpenID Connect server, which publishes the keys
        // that verify its id tokens.
        if (p.equals(OIDC + "certs")) return StubServers.Res.json(JsonParser.parseString("{\"keys\":[]}"));
        if (p.equals(OIDC + "auth")) return authorize(r.params(false));
        if (p.equals(OIDC + "token") && r.method.equals("POST")) return token(r.params(true));
        if (p.equals(OIDC + "userinfo")) {
            String user = userOf(r.authorization);
            return user == null ? oauthError(401, "invalid_token") : StubServers.Res.json(claims(bearer(r.authorization)));
        }
        return oauthError(404, "not_found");
    }

    private JsonObject discovery() {
        JsonObject d = new JsonObject();
        d.addProperty("issuer", ISSUER);
        d.addProperty("authorization_endpoint", ISSUER + "/protocol/openid-connect/auth");
        d.addProperty("token_endpoint", ISSUER + "/protocol/openid-connect/token");
        d.addProperty("userinfo_endpoint", ISSUER + "/protocol/openid-connect/userinfo");
        d.addProperty("jwks_uri", ISSUER + "/protocol/openid-connect/certs");
        d.add("response_types_supported", strings("code"));
        d.add("subject_types_supported", strings("public"));
        d.add("id_token_signing_alg_values_supported", strings("HS256"));
        d.add("grant_types_supported", strings("authorization_code", "refresh_token"));
        d.add("scopes_supported", strings("openid", "profile"));
        d.add("code_challenge_methods_supported", strings("plain", "S256"));
        d.add("token_endpoint_auth_methods_supported", strings("none", "client_secret_post"));
        return d;
    }

    /** The browser step: signs in the user named by login_hint and redirects back with a code. */
    private StubServers.Res authorize(Map<String, String> q) {
        String user = q.get("login_hint");
        String redirect = q.get("redirect_uri");
        // redirect_uri and client_id are not checked against a registered client, as a real server
        // checks them.
        if (user == null || backend.user(user) == null || redirect == null) return oauthError(400, "invalid_request");
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] {user, q.get("nonce"), q.get("client_id")});
        String state = q.get("state");
        return StubServers.Res.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    private StubServers.Res token(Map<String, String> form) {
        String clientId = form.getOrDefault("client_id", "YOUR_CLIENT_ID");
        String user;
        String nonce = null;
        boolean withIdToken = true;
        if ("authorization_code".equals(form.get("grant_type"))) {
            // Any PKCE code_verifier is ignored here. A real server checks it against the
            // code_challenge of the authorization request.
            String code = form.getOrDefault("code", "");
            String[] c = codes.remove(code);
            if (c != null) {
                user = c[0];
                nonce = c[1];
            } else if (backend.user(code) != null) {
                user = code;
            } else {
                return oauthError(400, "invalid_grant");
            }
            // AppAuth checks an id token's nonce against its request: without one, send none.
            withIdToken = nonce != null;
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            String refresh = form.get("refresh_token");
            String[] t = refreshTokens.get(refresh);
            if (t == null || revoked.contains(refresh)) return oauthError(400, "invalid_grant");
            user = t[0];
        } else {
            return oauthError(400, "unsupported_grant_type");
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, new String[] {user, clientId});
        issued.add(refresh);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token(user, clientId, null, true));
        o.addProperty("expires_in", LIFETIME_SECONDS);
        o.addProperty("refresh_expires_in", 1800);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        if (withIdToken) o.addProperty("id_token", token(user, clientId, nonce, false));
        o.addProperty("scope", "openid profile");
        return StubServers.Res.json(o);
    }

    /** An access token (groups, state) or an id token (audience = client, nonce), HS256-signed. */
    private String token(String userName, String clientId, String nonce, boolean access) {
        JsonObject u = backend.user(userName);
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("exp", now + LIFETIME_SECONDS);
        c.addProperty("iat", now);
        c.addProperty("jti", UUID.randomUUID().toString());
        c.addProperty("iss", ISSUER);
        c.addProperty("aud", access ? "account" : clientId);
        c.addProperty("sub", u.get("userId").getAsString());
        c.addProperty("typ", access ? "Bearer" : "ID");
        c.addProperty("azp", clientId);
        if (nonce != null) c.addProperty("nonce", nonce);
        c.addProperty("preferred_username", u.get("userName").getAsString());
        c.addProperty("name", u.get("name").getAsString());
        if (access) {
            c.addProperty("state_id", backend.stateId());
            c.add("groups", backend.roleNames(u));
            c.addProperty("scope", "openid profile");
        }
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64(StubServers.GSON.toJson(c).getBytes(StandardCharsets.UTF_8));
        String jwt = unsigned + "." + b64(hmac(unsigned));
        issued.add(jwt);
        return jwt;
    }

    private static String bearer(String authorization) {
        if (authorization == null) return null;
        String s = authorization.trim();
        return s.regionMatches(true, 0, "Bearer ", 0, 7) ? s.substring(7).trim() : s;
    }

    private static JsonObject claims(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3 || !b64(hmac(parts[0] + "." + parts[1])).equals(parts[2])) return null;
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static StubServers.Res oauthError(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", error.replace('_', ' '));
        return StubServers.Res.json(status, o);
    }
}
