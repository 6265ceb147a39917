/*
 * Holds the arguments of a search_read query: the model, a JsonArray domain, the fields to read, a
 * limit, a sort and a context. Each one is passed unchanged to SearchReadParams.
 */
package raldalia.mlm.Model.TotalEarningModel;

import com.google.gson.JsonArray;

import raldalia.mlm.Model.SearchReadParams;

import java.util.List;

public class Params extends SearchReadParams<JsonArray, context> {
    public Params(String model, JsonArray domain, List<String> fields, int limit, String sort, context context) {
        super(model, domain, fields, limit, sort, context);
    }
}
