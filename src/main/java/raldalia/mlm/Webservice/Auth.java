/*
 * Bundles jsonrpc, method and a params object into the body that MLMAPI.authenticate posts to
 * session/authenticate.
 */
package raldalia.mlm.Webservice;

public class Auth {
    String jsonrpc;
    String method;
    params params;

    public Auth(String jsonrpc, String method, params params) {
        this.jsonrpc = jsonrpc;
        this.method = method;
        this.params = params;
    }
}
