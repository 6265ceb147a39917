/*
 * JSON-RPC request body carrying this package's profile Params.
 */
package raldalia.mlm.Model.ParamValue.ProfileModel;

import raldalia.mlm.Model.RpcRequest;

public class ProfileParModel extends RpcRequest<Params> {
    public ProfileParModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }
}
