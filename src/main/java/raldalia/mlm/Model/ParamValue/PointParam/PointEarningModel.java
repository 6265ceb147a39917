/*
 * JSON-RPC request body carrying a Param with a nested-list domain.
 */
package raldalia.mlm.Model.ParamValue.PointParam;

import raldalia.mlm.Model.RpcRequest;

public class PointEarningModel extends RpcRequest<Param> {
    public PointEarningModel(String jsonrpc, String method, Param params) {
        super(jsonrpc, method, params);
    }
}
