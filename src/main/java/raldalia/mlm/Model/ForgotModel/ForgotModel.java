/*
 * JSON-RPC request body carrying this package's reset Params.
 */
package raldalia.mlm.Model.ForgotModel;

import raldalia.mlm.Model.RpcRequest;

public class ForgotModel extends RpcRequest<Params> {
    public ForgotModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }
}
