/*
 * JSON-RPC request body carrying Params2, so the request has no context.
 */
package raldalia.mlm.Model.ParamValue.ProfileModel2;

import raldalia.mlm.Model.RpcRequest;

public class ProfileParModel2 extends RpcRequest<Params2> {
    public ProfileParModel2(String jsonrpc, String method, Params2 params) {
        super(jsonrpc, method, params);
    }
}
