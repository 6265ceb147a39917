/*
 * search_read params whose domain is nested lists of strings, paired with this package's Context.
 */
package raldalia.mlm.Model.ParamValue.PointParam;

import raldalia.mlm.Model.SearchReadParams;

import java.util.ArrayList;
import java.util.List;

public class Param extends SearchReadParams<ArrayList<ArrayList<String>>, Context> {
    public Param(String model, ArrayList<ArrayList<String>> domain, List<String> fields, int limit, String sort, Context context) {
        super(model, domain, fields, limit, sort, context);
    }
}
