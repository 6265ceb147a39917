/*
 * JSON-RPC request body carrying a Parm with a JsonArray domain.
 */
package raldalia.mlm.Model.ParamValue.PointParam;

import raldalia.mlm.Model.RpcRequest;

public class PointEarningModel2 extends RpcRequest<Parm> {
    public PointEarningModel2(String jsonrpc, String method, Parm params) {
        super(jsonrpc, method, params);
    }
}
