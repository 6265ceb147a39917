package raldalia.mlm.Model;

import java.util.List;

/**
 * params of dataset/search_read. The field names are the JSON keys; a null context is left out.
 */
public class SearchReadParams<D, C> {
    String model;
    D domain;
    List<String> fields;
    int limit;
    String sort;
    C context;

    public SearchReadParams(String model, D domain, List<String> fields, int limit, String sort, C context) {
        this.model = model;
        this.domain = domain;
        this.fields = fields;
        this.limit = limit;
        this.sort = sort;
        this.context = context;
    }
}
