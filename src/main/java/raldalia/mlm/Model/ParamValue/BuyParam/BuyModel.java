/*
 * JSON-RPC envelope for a call_kw request. Set jsonrpc, method and params before serializing,
 * because an unset field is null and Gson omits it by default.
 */
package raldalia.mlm.Model.ParamValue.BuyParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of mlm.product.line/create.
 */
public class BuyModel {
    @SerializedName("jsonrpc")
    @Expose
    private String jsonrpc;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("params")
    @Expose
    private Params params;

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Params params) {
        this.params = params;
    }
}
