/*
 * JSON-RPC request body carrying this package's change-password Params.
 */
package raldalia.mlm.Model.ChangePassModel;

import raldalia.mlm.Model.RpcRequest;

public class ChangePassModel extends RpcRequest<Params> {
    public ChangePassModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }
}
