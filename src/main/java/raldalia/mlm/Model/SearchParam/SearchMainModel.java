/*
 * Request body whose params name the model, its method, the positional args and kwargs_sear. Gson
 * takes each JSON key from a field name, since none of the fields is annotated.
 */
package raldalia.mlm.Model.SearchParam;

import raldalia.mlm.Model.RpcRequest;

import java.util.List;

/**
 * Request body of res.partner/name_search: args holds the text to look for.
 */
public class SearchMainModel extends RpcRequest<SearchMainModel.Params> {
    public SearchMainModel(String jsonrpc, String method, Params params) {
        super(jsonrpc, method, params);
    }

    public static class Params {
        /**
         * Written as a JSON array in list order. RegistrationChild passes a single-element list
         * holding the search text.
         */
        List<String> args;
        String model, method;
        kwargs_sear kwargs;

        public Params(List<String> args, String model, String method, kwargs_sear kwargs) {
            this.args = args;
            this.model = model;
            this.method = method;
            this.kwargs = kwargs;
        }
    }
}
