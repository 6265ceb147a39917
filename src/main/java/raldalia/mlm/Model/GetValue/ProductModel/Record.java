/*
 * Product record filled by Gson from id, name, image and standard_price, with getters only.
 */
package raldalia.mlm.Model.GetValue.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product.product record.
 */
public class Record {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * This price is an Integer, so a fractional price such as 9.5 makes Gson's parse fail.
     */
    @SerializedName("standard_price")
    @Expose
    private Integer standardPrice;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getStandardPrice() {
        return standardPrice;
    }
}
