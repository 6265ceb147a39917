package raldalia.mlm.Model;

/**
 * JSON-RPC 2.0 request body. jsonrpc, method and params become its top-level keys.
 */
public class RpcRequest<P> {
    String jsonrpc;
    String method;
    P params;

    public RpcRequest(String jsonrpc, String method, P params) {
        this.jsonrpc = jsonrpc;
        this.method = method;
        this.params = params;
    }
}
