/*
 * JSON-RPC request body carrying this package's search_read Params.
 */
package raldalia.mlm.Model.MyChildParam;

import raldalia.mlm.Model.RpcRequest;

public class MyChildParModel extends RpcRequest<Params> {
    public MyChildParModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }
}
