/*
 * Wraps a Params query in an RpcRequest envelope with the given jsonrpc version and method name.
 */
package raldalia.mlm.Model.TotalEarningModel;

import raldalia.mlm.Model.RpcRequest;

public class AccountModel extends RpcRequest<Params> {
    public AccountModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }
}
