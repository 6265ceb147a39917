/*
 * Top-level request object whose field names, jsonrpc, method and params, match the members of a
 * JSON-RPC request body.
 */
package raldalia.mlm.Model.RegistrationModel;

public class Create {
 String jsonrpc,method;Create_params params;

    public Create(String jsonrpc, String method, Create_params params) {
        this.jsonrpc = jsonrpc;
        this.method = method;
        this.params = params;
    }
}
