/*
 * Holds the jsonrpc, method and params fields of the request body that MLMAPI.withdrawal posts.
 */
package raldalia.mlm.Model.WithdrawalModel;

public class Create {

    String jsonrpc;
    String method;
    Create_params params;

    public Create(String jsonrpc, String method, Create_params params) {
        this.jsonrpc = jsonrpc;
        this.method = method;
        this.params = params;
    }
}
