/*
 * search_read params whose domain is nested lists of strings, each inner list written as a JSON
 * array of strings.
 */
package raldalia.mlm.Model.MyChildParam;

import raldalia.mlm.Model.SearchReadParams;

import java.util.ArrayList;
import java.util.List;

public class Params extends SearchReadParams<ArrayList<ArrayList<String>>, context> {
    public Params(String model, ArrayList<ArrayList<String>> domain, List<String> fields, int limit, String sort, context context) {
        super(model, domain, fields, limit, sort, context);
    }
}
