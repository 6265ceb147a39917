/*
 * The domain is a raw ArrayList, so it may hold any elements. Gson writes each one according to
 * its runtime type.
 */
package raldalia.mlm.Model.ParamValue.ProfileModel2;

import raldalia.mlm.Model.SearchReadParams;

import java.util.ArrayList;
import java.util.List;

/**
 * search_read params with no context.
 */
public class Params2 extends SearchReadParams<ArrayList, Object> {
    public Params2(String model, ArrayList domain, List<String> fields, int limit, String sort) {
        super(model, domain, fields, limit, sort, null);
    }
}
