/*
 * Keeps every model as an in-memory list of JSON objects, loaded once from the seed file. Each
 * request under /web/ is parsed, routed by its path and answered with a JSON-RPC envelope whose
 * result or error comes from the handlers. Only authentication and password reset work without a
 * session; the other routes find the user from the session_id that authenticate returned, read
 * from the Cookie header. Creates append a record with the next id above the highest one, and
 * tests read those same lists back through records().
 */
package erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ERP server that the app talks to, for runs and tests on this machine. It
 * answers the JSON-RPC 2.0 routes of raldalia.mlm.Webservice.MLMAPI from the records of
 * stubs/seed.json, kept in memory. reset_password_mlm has no SMS gateway here: it prints the new
 * password instead.
 * Start: java erp.ErpServer [port] (8069 by default); tests call ErpServer.start(0).
 */
public class ErpServer {

    private final HttpServer server;
    private final Map<String, List<JsonObject>> models = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A JSON-RPC error: its message goes into the reply's error object. */
    static class RpcError extends Exception {
        RpcError(String message) {
            super(message);
        }
    }

    private ErpServer(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> model : seed.entrySet()) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement record : model.getValue().getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
            models.put(model.getKey(), records);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/web/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static ErpServer start(int port) throws IOException {
        return new ErpServer(port);
    }

    public static void main(String[] args) throws IOException {
        ErpServer erp = start(args.length > 0 ? Integer.parseInt(args[0]) : 8069);
        System.out.println("ERP stub listening on http://localhost:" + erp.port() + "/web/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The records of a model as they are now. */
    public List<JsonObject> records(String model) {
        List<JsonObject> records = models.get(model);
        return records == null ? new ArrayList<JsonObject>() : records;
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.has("id") ? request.get("id") : JsonNull.INSTANCE);
        try {
            reply.add("result", route(exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("Cookie")));
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 200);
            error.addProperty("message", e.getMessage());
            reply.add("error", error);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String path, JsonObject params, String cookie) throws RpcError {
        if (path.equals("/web/session/authenticate")) {
            return authenticate(text(params.get("login")), text(params.get("password")));
        }
        if (path.equals("/web/reset_password_mlm")) {
            return resetPassword(params.getAsJsonObject("context"));
        }
        JsonObject user = sessions.get(cookie == null ? "" : cookie.replaceFirst("^.*session_id=([^;]*).*$", "$1"));
        if (user == null) {
            throw new RpcError("Session expired");
        }
        if (path.equals("/web/session/change_password")) {
            return changePassword(user, params.getAsJsonArray("fields"));
        }
        if (path.equals("/web/dataset/search_read")) {
            return searchRead(text(params.get("model")), params.get("domain"), params.getAsJsonArray("fields"),
                    params.has("limit") ? params.get("limit").getAsInt() : 0);
        }
        if (path.startsWith("/web/dataset/call_kw/")) {
            return callKw(path.substring("/web/dataset/call_kw/".length()), params);
        }
        throw new RpcError("404: Not Found");
    }

    private JsonElement authenticate(String login, String password) throws RpcError {
        JsonObject user = first("res.users", "login", login);
        if (user == null || !text(user.get("password")).equals(password)) {
            throw new RpcError("Access Denied");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, user);
        JsonObject result = new JsonObject();
        result.addProperty("session_id", sessionId);
        result.add("uid", user.get("id"));
        result.addProperty("username", login);
        result.add("partner_id", user.get("partner_id"));
        result.add("company_id", user.get("company_id"));
        return result;
    }

    private JsonElement resetPassword(JsonObject context) throws RpcError {
        JsonObject user = context == null ? null : first("res.users", "login", text(context.get("login")));
        JsonObject partner = user == null ? null : first("res.partner", "id", text(user.get("partner_id")));
        if (partner == null || !text(partner.get("mobile")).equals(text(context.get("mobile")))) {
            throw new RpcError("Odoo Server Error");
        }
        String password = String.format("%06d", random.nextInt(1000000));
        user.addProperty("password", password);
        System.out.println("SMS to " + text(partner.get("mobile")) + ": your new password is " + password);
        return new JsonPrimitive(true);
    }

    private JsonElement changePassword(JsonObject user, JsonArray fields) {
        Map<String, String> form = new HashMap<>();
        for (JsonElement field : fields) {
            form.put(text(field.getAsJsonObject().get("name")), text(field.getAsJsonObject().get("value")));
        }
        JsonObject result = new JsonObject();
        if (!text(user.get("password")).equals(form.get("old_pwd"))) {
            result.addProperty("error", "The old password you provided is incorrect, your password was not changed.");
            return result;
        }
        user.addProperty("password", form.get("new_password"));
        result.addProperty("new_password", form.get("new_password"));
        return result;
    }

    private JsonElement searchRead(String model, JsonElement domain, JsonArray fields, int limit) {
        JsonArray records = new JsonArray();
        for (JsonObject record : records(model)) {
            JsonObject view = model.equals("res.users") ? withPartner(record) : record;
            if (matches(view, domain) && (limit <= 0 || records.size() < limit)) {
                JsonObject out = new JsonObject();
                out.add("id", view.get("id"));
                for (JsonElement field : fields) {
                    if (view.has(field.getAsString())) {
                        out.add(field.getAsString(), view.get(field.getAsString()));
                    }
                }
                records.add(out);
            }
        }
        JsonObject result = new JsonObject();
        // Here length counts only the records returned, whereas Odoo's search_read reports the
        // full match count when the limit is reached.
        result.addProperty("length", records.size());
        result.add("records", records);
        return result;
    }

    /** A res.users record carries its partner's fields too; its own fields come first. */
    private JsonObject withPartner(JsonObject user) {
        JsonObject view = new JsonObject();
        JsonObject partner = first("res.partner", "id", text(user.get("partner_id")));
        for (JsonObject source : new JsonObject[]{partner, user}) {
            if (source != null) {
                for (Map.Entry<String, JsonElement> field : source.entrySet()) {
                    view.add(field.getKey(), field.getValue());
                }
            }
        }
        return view;
    }

    /** A domain is a list of [field, "=", value] lists or of {field, operator, match} objects. */
    private boolean matches(JsonObject record, JsonElement domain) {
        if (domain == null || !domain.isJsonArray()) {
            return true;
        }
        for (JsonElement term : domain.getAsJsonArray()) {
            String field, value;
            if (term.isJsonArray()) {
                field = text(term.getAsJsonArray().get(0));
                value = text(term.getAsJsonArray().get(2));
            } else {
                field = text(term.getAsJsonObject().get("field"));
                value = text(term.getAsJsonObject().get("match"));
            }
            // The operator is ignored, and every term is an equality test on the text forms of the
            // values; Odoo instead applies the given operator, such as ilike or !=.
            if (!text(record.get(field)).equals(value)) {
                return false;
            }
        }
        return true;
    }

    private JsonElement callKw(String modelMethod, JsonObject params) throws RpcError {
        JsonArray args = params.has("args") ? params.getAsJsonArray("args") : new JsonArray();
        switch (modelMethod) {
            case "res.users/create":
                return createUser(args.get(0).getAsJsonObject());
            case "account.payment/create": {
                JsonObject values = args.get(0).getAsJsonObject();
                JsonObject payment = create("account.payment", values);
                payment.addProperty("name", String.format("CUST.OUT/%s/%04d", today().substring(0, 4), payment.get("id").getAsInt()));
                payment.addProperty("payment_date", today());
                payment.addProperty("state", "draft");
                payment.addProperty("communication", "");
                payment.addProperty("payment_check", "");
                return payment.get("id");
            }
            case "mlm.product.line/create": {
                JsonObject line = create("mlm.product.line", args.get(0).getAsJsonObject());
                JsonObject partner = first("res.partner", "id", text(line.get("partner_id")));
                if (line.has("deduct_wallet") && line.get("deduct_wallet").getAsBoolean() && partner != null) {
                    partner.addProperty("mlm_debit", partner.get("mlm_debit").getAsInt()
                            - line.get("price_unit").getAsInt() * line.get("product_uom_qty").getAsInt());
                }
                return line.get("id");
            }
            case "res.partner/name_search":
                return nameSearch(text(args.get(0)), text(params.getAsJsonObject("kwargs").getAsJsonObject("context").get("partner_id")));
            default:
                throw new RpcError("Method " + modelMethod + " does not exist");
        }
    }

    private JsonElement createUser(JsonObject values) throws RpcError {
        if (first("res.users", "login", text(values.get("login"))) != null) {
            throw new RpcError("You can not have two users with the same login!");
        }
        JsonObject partner = new JsonObject();
        for (String field : new String[]{"name", "email", "street", "city", "zip", "mobile"}) {
            partner.add(field, values.get(field));
        }
        partner.addProperty("state", "draft");
        for (String field : new String[]{"mlm_debit", "total_earning", "total_virtual", "level", "bank_account_count"}) {
            partner.addProperty(field, 0);
        }
        partner.addProperty("parent_node_id_str", text(values.get("parent_node_id")));
        partner.addProperty("is_mobile_varified", false);
        partner.addProperty("image", "");
        create("res.partner", partner);
        JsonObject user = new JsonObject();
        user.add("login", values.get("login"));
        user.add("password", values.get("password"));
        user.add("partner_id", partner.get("id"));
        user.add("company_id", values.get("company_id"));
        user.addProperty("pin", String.format("%04d", random.nextInt(10000)));
        return create("res.users", user).get("id");
    }

    /** [id, name] pairs of the partners below root whose name holds the text, ignoring case. */
    private JsonElement nameSearch(String text, String root) {
        JsonArray pairs = new JsonArray();
        List<String> parents = new ArrayList<>();
        parents.add(root);
        for (int i = 0; i < parents.size(); i++) {
            for (JsonObject partner : records("res.partner")) {
                if (text(partner.get("parent_node_id_str")).equals(parents.get(i))) {
                    parents.add(text(partner.get("id")));
                    if (text(partner.get("name")).toLowerCase().contains(text.toLowerCase())) {
                        JsonArray pair = new JsonArray();
                        pair.add(partner.get("id"));
                        pair.add(partner.get("name"));
                        pairs.add(pair);
                    }
                }
            }
        }
        return pairs;
    }

    private JsonObject create(String model, JsonObject values) {
        int id = 0;
        for (JsonObject record : records(model)) {
            id = Math.max(id, record.get("id").getAsInt());
        }
        values.addProperty("id", id + 1);
        if (!models.containsKey(model)) {
            models.put(model, new ArrayList<JsonObject>());
        }
        models.get(model).add(values);
        return values;
    }

    private JsonObject first(String model, String field, String value) {
        for (JsonObject record : records(model)) {
            if (text(record.get(field)).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
