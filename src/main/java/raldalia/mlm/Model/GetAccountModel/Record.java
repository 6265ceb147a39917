/*
 * Bank record filled by Gson from the JSON keys name, bic and city. It has getters only, and a key
 * missing from the reply leaves its field null.
 */
package raldalia.mlm.Model.GetAccountModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One res.bank record.
 */
public class Record {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bic")
    @Expose
    private String bic;
    @SerializedName("city")
    @Expose
    private String city;

    public String getName() {
        return name;
    }

    public String getBic() {
        return bic;
    }

    public String getCity() {
        return city;
    }
}
