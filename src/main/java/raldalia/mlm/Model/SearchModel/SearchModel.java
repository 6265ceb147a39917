package raldalia.mlm.Model.SearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of res.partner/name_search: result is a list of [id, name] pairs.
 */
public class SearchModel {
    @SerializedName("result")
    @Expose
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }
}
