/*
 * Same as Param, except that the domain is a ready-made Gson JsonArray that is written as built.
 */
package raldalia.mlm.Model.ParamValue.PointParam;

import com.google.gson.JsonArray;

import raldalia.mlm.Model.SearchReadParams;

import java.util.List;

public class Parm extends SearchReadParams<JsonArray, Context> {
    public Parm(String model, JsonArray domain, List<String> fields, int limit, String sort, Context context) {
        super(model, domain, fields, limit, sort, context);
    }
}
